/*
 * Maps string ad ids to BannerAD objects, creating each object the first time its id is seen and
 * reusing it after that. One listener string is shared by every banner and is copied into an ad
 * only when load or show runs for it.
 */
package AD.JSBridge;

import AD.banner.BannerAD;

import java.util.HashMap;

public class BannerJSBridge {
    private static final HashMap<String, BannerAD> sADMap = new HashMap<>();

    /**
     * Holds the last value given to setAdListener and is null until then. An ad only receives a
     * new value on its next load or show, because hide and remove do not pass it on.
     */
    private static String listenerJson;
    public static void setAdListener(String listener) {
        listenerJson = listener;
    }
    public static void load(String ad_id, String loadPlacementId) {
        BannerAD bannerAD = getAD(ad_id);
        if (bannerAD != null) {
            bannerAD.setAdListener(listenerJson);
            bannerAD.loadAd(loadPlacementId);
        }
    }

    public static void show(String ad_id) {
        BannerAD bannerAD = getAD(ad_id);
        if (bannerAD != null) {
            bannerAD.setAdListener(listenerJson);
            bannerAD.showAd();
        }
    }

    public static void hide(String ad_id) {
        BannerAD bannerAD=getAD(ad_id);
        if (bannerAD != null) {
            bannerAD.hideAd();
        }
    }

    /**
     * Hides the banner exactly as hide does and keeps the map entry, so a later call with the same
     * id gets the same object back.
     */
    public static void remove(String ad_id) {
        BannerAD bannerAD=getAD(ad_id);
        if (bannerAD != null) {
            bannerAD.hideAd();
        }
    }

    public static boolean isAdReady(String adId) {
        boolean ret = false;
        BannerAD bannerAD=getAD(adId);
        if (bannerAD != null) {
            ret = bannerAD.isAdReady();
        }
        return ret;
    }

    private static BannerAD getAD(String ad_id) {
        BannerAD bannerAD;
        if (!sADMap.containsKey(ad_id)) {
            bannerAD = new BannerAD(ad_id);
            sADMap.put(ad_id, bannerAD);
        } else {
            bannerAD = sADMap.get(ad_id);
        }
        return bannerAD;
    }
}
