/*
 * Checks that sendEvent hands TCAgent the event name with each hyphen, dash and space turned into
 * one underscore: "level-1—boss done" becomes "level_1_boss_done", read back from TCAgent's log.
 */
package Analytics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void sendEventHandsTheAgentTheNameWithUnderscores() {
        AnalyticsManager.sendEvent("level-1—boss done");

        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream()
                .anyMatch(log -> log.msg.equals("onEvent: level_1_boss_done")));
    }
}
