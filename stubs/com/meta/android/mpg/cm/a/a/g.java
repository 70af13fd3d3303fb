// Stand-in for the ad SDK's HTTP result (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.a.a;

public interface g<T> {

    int a();

    String b();

    T c();
}
