// Stand-in for the analytics service's agent (not rebuilt here): it logs what it receives through
// android.util.Log under the tag "TCAgent".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init: " + appId + ", " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i(TAG, "setReportUncaughtExceptions: " + report);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent: " + eventId);
    }
}
