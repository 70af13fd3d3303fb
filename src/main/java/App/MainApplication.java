package App;

import AD.ADManager;
import Analytics.AnalyticsManager;

import android.app.Application;

/**
 * Starts the ad SDK and the analytics agent when the process starts.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ADManager.ins().init(this);
        AnalyticsManager.ins().init(this);
    }
}
