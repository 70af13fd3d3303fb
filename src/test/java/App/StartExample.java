package App;

import AD.JSBridge.RewardedVideoJSBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric creates the app as Android would, then this does the game script's part.
 * Kept out of the default test run; run it with mvn -q test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @BeforeClass
    public static void printLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void showRewardedVideo() {
        RewardedVideoJSBridge.setAdListener("{\"onAdDisplayed\":\"onShow\",\"onUserRewarded\":\"onReward\","
                + "\"onAdHidden\":\"onClose\",\"onRewardedVideoCompleted\":\"onEnd\"}");
        RewardedVideoJSBridge.show("1001");
    }
}
