// Stand-in for the ad SDK's entry point, an ad service that is not rebuilt here. It shows no ad:
// init makes it ready for any non-empty key, and each show answers at once, on the caller's thread,
// with the callbacks that a finished show gives, or with onAdShowFailed while it is not ready.
package com.meta.android.mpg.cm;

import android.app.Application;
import android.text.TextUtils;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean ready;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        ready = !TextUtils.isEmpty(appKey);
        if (ready) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1, "app key is empty");
        }
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        if (!ready) {
            callback.onAdShowFailed(2, "sdk is not initialized");
            return;
        }
        callback.onAdShow();
        callback.onAdComplete();
        callback.onAdReward();
        callback.onAdClose(true);
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        if (!ready) {
            callback.onAdShowFailed(2, "sdk is not initialized");
            return;
        }
        callback.onAdShow();
        callback.onAdClose();
    }
}
