// Stand-in for the ad SDK's init callback (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.api;

public interface InitCallback {

    void onInitialized(String message);

    void onInitSuccess();

    void onInitFailed(int code, String message);
}
