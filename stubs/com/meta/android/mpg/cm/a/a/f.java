// Stand-in for what the ad SDK hands its HTTP client (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.a.a;

public interface f {

    e a();
}
