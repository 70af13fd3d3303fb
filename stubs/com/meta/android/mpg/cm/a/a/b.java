// Stand-in for the ad SDK's HTTP client type (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.a.a;

public interface b {

    void a(f request, a<g> callback);
}
