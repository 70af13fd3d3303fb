/*
 * Callback that EventManager.emit runs with the event key and its payload; emit catches and logs a
 * thrown JSONException.
 */
package Event;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventFunction {

    void run(EventName eventName, JSONObject param) throws JSONException;

}
