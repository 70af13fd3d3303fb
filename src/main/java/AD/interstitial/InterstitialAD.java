/*
 * Wraps one interstitial slot. showAd passes the numeric id to the SDK's video-ad call with this
 * object as the callback. The SDK's show, click, close and failure callbacks are then relayed to
 * both EventManager and ADBase.jsCallBack with a JSON payload. Both payload objects are built once
 * in the constructor and reused for every event of this ad.
 */
package AD.interstitial;

import AD.rewardvideo.RewardedVideoAD;
import AD.utils.ADBase;

import Event.EventManager;
import Event.EventName;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAD extends ADBase implements IAdCallback.IVideoIAdCallback {

    private static String TAG = RewardedVideoAD.class.getName();
    private String ad_id;
    /**
     * Payload for success events; its fields are set only in the constructor.
     */
    private JSONObject AdData;
    /**
     * Payload for show failures, which starts with an empty code and info. Each failure overwrites
     * code and message in place, so anyone holding an earlier reference sees the latest values.
     */
    private JSONObject AdErrData;

    public InterstitialAD(String ad_id) {
        this.ad_id = ad_id;

        AdData = new JSONObject();
        try {
            AdData.put("unit_id", "");
            AdData.put("network_name", "233");
            AdData.put("revenue", "0");
            AdData.put("placement_id", "233");
            AdData.put("creative_id", "");
            AdData.put("ad_format", "INTERSTITIAL");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdErrData = new JSONObject();
        try {
            AdErrData.put("unit_id", "");
            AdErrData.put("network_name", "233");
            AdErrData.put("revenue", "0");
            AdErrData.put("placement_id", "233");
            AdErrData.put("creative_id", "");
            AdErrData.put("ad_format", "INTERSTITIAL");
            AdErrData.put("code", "");
            AdErrData.put("info", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "<<<<<<<<<<<<<<<<<<<<<<: " + ad_id);
    }

    public void loadAd() {

    }

    public void showAd() {
        // ad_id must be a decimal integer such as "1001". Anything else makes Integer.parseInt
        // throw NumberFormatException before the SDK is called.
        MetaAdApi.get().showVideoAd(Integer.parseInt(ad_id), this);
    }

    /**
     * userData is not used.
     */
    public void showAd(String userData) {
        showAd();
    }

    /**
     * Always reports ready, without asking the SDK.
     */
    public boolean isAdReady() {
        return true;
    }

    @Override
    public void onAdComplete() {
    }

    //广告显示失败
    @Override
    public void onAdShowFailed(int code, String message) {
        try {
            // code replaces the initial empty string with an int. message is a key the constructor
            // did not add, and info stays empty.
            AdErrData.put("code", code);
            AdErrData.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "插屏展示失败");
        EventManager.emit(EventName.AD_INTERSTITIAL_PLAY_FAIL, AdErrData);
        jsCallBack(callBackName.onAdDisplayFailed, AdErrData);
    }
    // 插屏广告显示回调
    @Override
    public void onAdShow() {
        Log.i(TAG, "插屏展示结束");
        EventManager.emit(EventName.AD_INTERSTITIAL_PLAY_END, AdData);
        jsCallBack(callBackName.onAdDisplayed, AdData);
    }

    // 插屏广告被点击回调
    @Override
    public void onAdClick() {
        Log.i(TAG, "插屏被点击");
        EventManager.emit(EventName.AD_INTERSTITIAL_CLICK, AdData);
        jsCallBack(callBackName.onAdClicked, AdData);
    }
    @Override
    public void onAdClickSkip() {}
    @Override
    public void onAdReward() {

    }
    // 插屏广告被关闭回调
    @Override
    public void onAdClose() {
        Log.i(TAG, "插屏隐藏");

    }
    @Override
    public void onAdClose(Boolean aBoolean) {
        Log.i(TAG, "插屏隐藏1111");
        EventManager.emit(EventName.AD_INTERSTITIAL_CLOSE, AdData);
        jsCallBack(callBackName.onAdHidden, AdData);
    }

    public static class callBackName {

        static final String onAdLoaded = "onAdLoaded";
        static final String onAdLoadFailed = "onAdLoadFailed";
        static final String onAdDisplayFailed = "onAdDisplayFailed";
        static final String onAdDisplayed = "onAdDisplayed";
        static final String onAdHidden = "onAdHidden";
        static final String onAdClicked = "onAdClicked";
        static final String onAdRevenue = "onAdRevenue";

    }
}
