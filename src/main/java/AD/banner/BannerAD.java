/*
 * Banner ad object that the bridge creates per id. Its load, show and hide methods have empty
 * bodies, and isAdReady reports a flag that starts false.
 */
package AD.banner;

import AD.rewardvideo.RewardedVideoAD;
import AD.utils.ADBase;

public class BannerAD extends ADBase {

    private static String TAG = RewardedVideoAD.class.getName();

    private boolean isReady = false;

    /**
     * ad_id is not stored, and construction runs the no-argument loadAd.
     */
    public BannerAD(String ad_id) {
        loadAd();
    }

    public void loadAd() {

    }

    public void loadAd(String loadPlacementId) {

    }

    public void showAd() {

    }

    public void hideAd() {

    }

    public boolean isAdReady() {
        return isReady;
    }

    /**
     * Banner event names, each string equal to its field name.
     */
    private static class callBackName {
        static String onAdLoaded = "onAdLoaded";
        static String onAdLoadFailed = "onAdLoadFailed";
        static String onAdDisplayFailed = "onAdDisplayFailed";
        static String onAdDisplayed = "onAdDisplayed";
        static String onAdHidden = "onAdHidden";
        static String onAdClicked = "onAdClicked";
        static String onAdExpanded = "onAdExpanded";
        static String onAdCollapsed = "onAdCollapsed";
    }
}
