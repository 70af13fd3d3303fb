/*
 * Looks up or creates one InterstitialAD per string id, copies the shared listener string into it,
 * and forwards load, show and readiness calls. Each of these calls prints trace lines to standard
 * output.
 */
package AD.JSBridge;

import AD.interstitial.InterstitialAD;

import java.util.HashMap;

public class InterstitialJSBridge {

    private static final HashMap<String, InterstitialAD> ad_map = new HashMap<>();

    /**
     * Shared by every interstitial id, and each load or show copies its current value into that
     * ad.
     */
    private static String listenerJson;
    public static void setAdListener(String listener) {
        listenerJson = listener;
    }

    public static void load(String ad_id) {
        System.out.println("========>>>load Interstitial " + ad_id);
        InterstitialAD interstitialAD = getHelper(ad_id);
        if (interstitialAD != null) {
            interstitialAD.setAdListener(listenerJson);
            interstitialAD.loadAd();
        }
    }

    /**
     * Passes an empty userData on, so this trace line prints once here and the two-argument form
     * prints none of its own.
     */
    public static void show(String ad_id) {
        System.out.println("========>>>show Interstitial " + ad_id);
        show(ad_id, "");
    }

    public static void show(String ad_id, String userData) {
        InterstitialAD interstitialAD = getHelper(ad_id);
        if (interstitialAD != null) {
            interstitialAD.setAdListener(listenerJson);
            interstitialAD.showAd(userData);
        }
    }

    public static boolean isAdReady(String ad_id) {
        boolean ret = false;
        System.out.println("========>>>isAdReady Interstitial " + ad_id);
        InterstitialAD interstitialAD = getHelper(ad_id);
        if (interstitialAD != null) {
            ret = interstitialAD.isAdReady();
        }
        return ret;
    }

    /**
     * Never returns null: an unseen id gets a new instance stored under it, and a known id gets
     * the stored one.
     */
    private static InterstitialAD getHelper(String ad_id) {
        InterstitialAD interstitialAD;
        if (!ad_map.containsKey(ad_id)) {
            interstitialAD = new InterstitialAD(ad_id);
            ad_map.put(ad_id, interstitialAD);

            System.out.println("=======>>>创建InterstitialAD" + ad_id);
        } else {
            interstitialAD = ad_map.get(ad_id);
            System.out.println("=======>>>获取InterstitialAD" + ad_id);
        }
        return interstitialAD;
    }
}
