/*
 * Keeps one NativeAD per string id, built on first use, and forwards load, show and readiness
 * calls to it after copying in the shared listener string.
 */
package AD.JSBridge;

import AD.nativeAd.NativeAD;

import java.util.HashMap;

public class NativeJSBridge {

    private static final HashMap<String, NativeAD> ad_map = new HashMap<>();

    private static String listenerJson;
    public static void setAdListener(String listener) {
        listenerJson = listener;
    }

    /**
     * loadPlacementId and userData are not passed on, because the ad gets the no-argument loadAd.
     */
    public static void load(String ad_id, String loadPlacementId, String userData)
    {
        NativeAD nativeAD = getAD(ad_id);
        if (nativeAD != null) {
            nativeAD.setAdListener(listenerJson);
            nativeAD.loadAd();
        }
    }

    public static void show(String ad_id) {
        show(ad_id, "");
    }

    /**
     * userData is not forwarded, because showAd takes no arguments.
     */
    public static void show(String ad_id, String userData) {
        NativeAD nativeAD = getAD(ad_id);
        if (nativeAD != null) {
            nativeAD.setAdListener(listenerJson);
            nativeAD.showAd();
        }
    }

    public static boolean isAdReady(String ad_id) {
        boolean ret = false;
        NativeAD nativeAD = getAD(ad_id);
        if (nativeAD != null) {
            ret = nativeAD.isAdReady();
        }
        return ret;
    }

    /**
     * Never returns null: an unseen id gets a new NativeAD stored under it.
     */
    private static NativeAD getAD(String ad_id) {
        NativeAD nativeAD;
        if (!ad_map.containsKey(ad_id)) {
            nativeAD = new NativeAD(ad_id);
            ad_map.put(ad_id, nativeAD);
        } else {
            nativeAD = ad_map.get(ad_id);
        }
        return nativeAD;
    }
}
