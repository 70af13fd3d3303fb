/*
 * Keeps one RewardedVideoAD per string id, made on first use, and forwards load, show and
 * readiness calls to it. The shared listener string is copied into the ad before each load and
 * show. Every call except setAdListener prints trace lines to standard output.
 */
package AD.JSBridge;

import AD.rewardvideo.RewardedVideoAD;

import java.util.HashMap;

public class RewardedVideoJSBridge {
    private static final HashMap<String, RewardedVideoAD> ad_map = new HashMap<>();

    /**
     * One value serves every rewarded ad, and an ad sees a new value only at its next load or
     * show.
     */
    private static String listenerJson;
    public static void setAdListener(String listener) {
        listenerJson = listener;
    }

    public static void load(String ad_id) {
        System.out.println("========>>>load RewardedVideo " + ad_id);

        RewardedVideoAD rewardedVideoAD = getAD(ad_id);
        if (rewardedVideoAD!= null) {
            rewardedVideoAD.setAdListener(listenerJson);
            rewardedVideoAD.loadAd();
        }
    }

    /**
     * Unlike the two-argument form, this calls showAd with no userData and does not go through
     * show(ad_id, "").
     */
    public static void show(String ad_id) {
        System.out.println("========>>>show RewardedVideo " + ad_id);
        RewardedVideoAD rewardedVideoAD = getAD(ad_id);
        if (rewardedVideoAD != null) {
            rewardedVideoAD.setAdListener(listenerJson);
            rewardedVideoAD.showAd();
        }
    }

    public static void show(String ad_id, String userData) {
        RewardedVideoAD rewardedVideoAD = getAD(ad_id);
        if (rewardedVideoAD != null) {
            rewardedVideoAD.setAdListener (listenerJson);
            rewardedVideoAD.showAd(userData);
        }
    }

    public static boolean isAdReady(String ad_id) {
        boolean ret = false;
        System.out.println("========>>>isAdReady RewardedVideo " + ad_id);
        RewardedVideoAD rewardedVideoAD = getAD(ad_id);
        if (rewardedVideoAD != null) {
            ret = rewardedVideoAD.isAdReady();
        }
        return ret;
    }

    /**
     * Never returns null: an unseen id gets a new RewardedVideoAD stored under it. The create line
     * prints before construction, so it appears even if the constructor throws.
     */
    private static RewardedVideoAD getAD(String ad_id) {
        RewardedVideoAD rewardedVideoAD;
        if (!ad_map.containsKey(ad_id)) {
            System.out.println("=======>>>创建RewardedVideoAD" + ad_id);
            rewardedVideoAD = new RewardedVideoAD(ad_id);
            ad_map.put(ad_id, rewardedVideoAD);
        } else {
            rewardedVideoAD = ad_map.get(ad_id);
            System.out.println("=======>>>获取RewardedVideoAD" + ad_id);
        }
        return rewardedVideoAD;
    }
}
