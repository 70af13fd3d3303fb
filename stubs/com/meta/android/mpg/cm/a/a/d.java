// Stand-in for the ad SDK's response parser (the ad SDK is not rebuilt here).
package com.meta.android.mpg.cm.a.a;

import org.json.JSONArray;
import org.json.JSONObject;

public interface d<T> {

    /** Whether "data" is parsed as JSON before it is handed on. */
    boolean a();

    T a(String data);

    T a(JSONObject data);

    T a(JSONArray data);
}
