/*
 * Checks EventManager dispatch: listeners run in the order they were added, and off removes only
 * the listener it is given.
 */
package Event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    @Test
    public void emitReachesOnlyTheListenersStillOnInTheOrderAdded() throws Exception {
        List<String> runs = new ArrayList<>();
        EventFunction first = (name, param) -> runs.add("first " + name + " " + param.optString("level"));
        EventFunction second = (name, param) -> runs.add("second " + name + " " + param.optString("level"));
        EventManager.on(EventName.GAME_LAYER_INIT, first);
        EventManager.on(EventName.GAME_LAYER_INIT, second);

        EventManager.emit(EventName.GAME_LAYER_INIT, new JSONObject().put("level", "3"));
        // Without a param the listeners still get an object, since optString is called on it; the
        // missing level yields an empty string, hence "first GAME_LAYER_INIT ".
        EventManager.emit(EventName.GAME_LAYER_INIT);
        EventManager.off(EventName.GAME_LAYER_INIT, first);
        // After off(first), only second runs, which gives the fifth entry.
        EventManager.emit(EventName.GAME_LAYER_INIT);

        assertEquals(Arrays.asList("first GAME_LAYER_INIT 3", "second GAME_LAYER_INIT 3",
                "first GAME_LAYER_INIT ", "second GAME_LAYER_INIT ", "second GAME_LAYER_INIT "), runs);
    }
}
