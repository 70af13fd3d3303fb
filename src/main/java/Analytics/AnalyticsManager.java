/*
 * Sends named events to TalkingData through TCAgent from a lazily created singleton. init must run
 * before sendEvent, because sendEvent reads the Application that init stores.
 */
package Analytics;

import android.app.Application;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;

public class AnalyticsManager {

    private static String TAG = "Analytics.AnalyticsManager";

    private static Application app;

    private static AnalyticsManager _ins;

    public static AnalyticsManager ins(){
        if(_ins == null){
            _ins = new AnalyticsManager();
        }
        return _ins;
    }

    public void init(Application application){
        app = application;

        TCAgent.LOG_ON = true;
        TCAgent.init(app, "YOUR_TALKINGDATA_APP_ID", "233乐园");
        TCAgent.setReportUncaughtExceptions(true);


        String uid = getDeviceId();
        System.out.println("=======>>>>uid:"+uid);
    }

    public static void sendEvent(String event){
        Log.d(TAG,event);

        // Hyphens, em dashes and spaces become underscores, so "level-1 start" is sent as
        // "level_1_start". None of these patterns contains a regex special character.
        String name = event.replaceAll("-","_").replaceAll("—","_").replaceAll(" ","_");


        System.out.println("========>>>sendEvent:"+name);
        TCAgent.onEvent(app.getApplicationContext(),name);
    }

    public static String getDeviceId() {
        return "";
    }
}
