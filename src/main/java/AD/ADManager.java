/*
 * Starts the MetaAdApi SDK once with AppConfig.APP_KEY and logs each init callback it gets back.
 */
package AD;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

public class ADManager implements InitCallback {

    private static String TAG = ADManager.class.getName();

    /**
     * Made by ins() on its first call, then returned unchanged on every later call.
     */
    private static ADManager _ins;
    public static ADManager ins() {
        if (_ins == null)
            _ins = new ADManager();
        return _ins;
    }

    public void init(Application application) {
        MetaAdApi.get().init(application, AppConfig.APP_KEY, this);
    }

    @Override
    public void onInitialized(String message) {
        Log.d(TAG, "onInit: " + message);
    }

    @Override
    public void onInitSuccess() {
        Log.d(TAG, "onInitSuccess");
    }

    @Override
    public void onInitFailed(int code, String message) {
        // %1d and %2s are minimum widths, not argument positions, so the code prints at least one
        // character wide and the message at least two.
        Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, message));
    }
}
