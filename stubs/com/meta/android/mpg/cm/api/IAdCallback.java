// Stand-in for the ad SDK's show callbacks (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    void onAdShow();

    void onAdShowFailed(int code, String message);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {

        void onAdComplete();

        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean rewarded);
    }
}
