// Stand-in for the ad SDK's HTTP result callback (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.a.a;

public interface a<T> {

    /** A result whose code is 200. */
    void a(T result);

    /** Any other outcome, with its code and message. */
    void a(int code, String message);
}
