/*
 * Relies on Robolectric creating MainApplication before the test, then checks from the logs that
 * its start ran both inits: "onInitSuccess" under the tag AD.ADManager and an "init: " line from
 * TCAgent.
 */
package App;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startRunsTheAdAndAnalyticsInits() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(ShadowLog.getLogsForTag("AD.ADManager").stream()
                .anyMatch(log -> log.msg.equals("onInitSuccess")));
        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream()
                .anyMatch(log -> log.msg.startsWith("init: ")));
    }
}
