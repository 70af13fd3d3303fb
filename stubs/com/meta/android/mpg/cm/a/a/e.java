// Stand-in for the ad SDK's HTTP request (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.a.a;

import java.util.Map;

public interface e {

    /** Read timeout in milliseconds. */
    int a();

    String b();

    /** Connect timeout in milliseconds. */
    int c();

    Map<String, String> d();

    /** Body, sent with POST only. */
    String e();

    /** HTTP method. */
    String f();
}
