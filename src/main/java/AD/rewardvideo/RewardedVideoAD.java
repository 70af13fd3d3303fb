/*
 * Plays a rewarded video through MetaAdApi and relays the SDK's callbacks to two consumers: native
 * listeners via EventManager.emit and the game's script via the inherited jsCallBack. showAd
 * passes the numeric ad id and this object as the callback, so later notifications arrive on the
 * IVideoIAdCallback methods here. Success notifications carry the same AdData payload. Display
 * failures carry AdErrData with the SDK's code and message added. Loading does nothing and
 * readiness is always reported as true, so a caller can go straight to showAd.
 */
package AD.rewardvideo;

import AD.utils.ADBase;

import Event.EventManager;
import Event.EventName;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoAD extends ADBase implements IAdCallback.IVideoIAdCallback  {

    private static String TAG = "AD.rewardvideo.RewardedVideoAD";

    /**
     * Must hold a decimal integer string, because showAd parses it with Integer.parseInt, which
     * throws NumberFormatException otherwise.
     */
    private String ad_id;
    private JSONObject AdData;
    private JSONObject AdErrData;

    public RewardedVideoAD(String id){
        ad_id = id;

        // Built once here and never changed by this class, so every success event and JS callback
        // receives this same instance.
        AdData = new JSONObject();
        try {
            AdData.put("unit_id", "");
            AdData.put("network_name", "233");
            AdData.put("revenue", "0");
            AdData.put("placement_id", "233");
            AdData.put("creative_id", "");
            AdData.put("ad_format", "REWARD");
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Has the same fields as AdData plus code and info, which onAdShowFailed fills in.
        AdErrData = new JSONObject();
        try {
            AdErrData.put("unit_id", "");
            AdErrData.put("network_name", "233");
            AdErrData.put("revenue", "0");
            AdErrData.put("placement_id", "233");
            AdErrData.put("creative_id", "");
            AdErrData.put("ad_format", "REWARD");
            AdErrData.put("code", "");
            AdErrData.put("info", "");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void loadAd(){

    }

    public boolean isAdReady(){
        return true;
    }

    public void showAd(){
        System.out.println("==============>>>RewardedVideoAD.showAd "+ad_id);
        MetaAdApi.get().showVideoAd(Integer.parseInt(ad_id),this);
    }

    /**
     * The params string is ignored, so both overloads show the same ad.
     */
    public void showAd(String params){
        showAd();
    }

    @Override
    public void onAdShow(){
        Log.i(TAG, "激励视频展示结束");

        // Native listeners are notified before the matching JS callback, here and in each handler
        // below.
        EventManager.emit(EventName.AD_REWARD_VIDEO_PLAY_START,AdData);

        jsCallBack(callBackName.onAdDisplayed,AdData);
    }

    @Override
    public void onAdShowFailed(int code, String message){

        try {
            // These keys go into the shared AdErrData, so each failure overwrites the previous
            // one's "code" and "info".
            AdErrData.put("code", code);
            AdErrData.put("info", message);

            System.out.println("=======>>>code:"+code+", message："+message);

        }catch (JSONException e){
            e.printStackTrace();
        }

        EventManager.emit(EventName.AD_REWARD_VIDEO_PLAY_FAIL,AdErrData);

        jsCallBack(callBackName.onAdDisplayFailed,AdErrData);
    }

    @Override
    public void onAdClick(){
        Log.i(TAG, "激励视频被点击");

        EventManager.emit(EventName.AD_REWARD_VIDEO_CLICK,AdData);

        jsCallBack(callBackName.onAdClicked,AdData);
    }

    /**
     * Only logs; play-end is reported to listeners from onAdClose(Boolean) instead.
     */
    @Override
    public void onAdComplete(){
        Log.i(TAG, "激励视频结束");
    }

    /**
     * The no-argument close notifies nobody.
     */
    @Override
    public void onAdClose(){
    }

    @Override
    public void onAdClickSkip() {
        Log.d(TAG,"onAdClickSkip");
    }

    /**
     * The reward is signalled only here, separately from the close events sent by
     * onAdClose(Boolean).
     */
    @Override
    public void onAdReward() {
        Log.i(TAG, "奖励广告已显示，用户应收到奖励");

        EventManager.emit(EventName.AD_REWARD_VIDEO_ON_REWARD,AdData);
        jsCallBack(callBackName.onUserRewarded,AdData);
    }

    /**
     * Sends four notifications in a fixed order: close and onAdHidden, then play-end and
     * onRewardedVideoCompleted. The flag is only logged.
     */
    @Override
    public void onAdClose(Boolean bol) {
        Log.i(TAG, "奖励广告已隐藏。预加载下一个广告: " + bol);

        EventManager.emit(EventName.AD_REWARD_VIDEO_CLOSE,AdData);
        jsCallBack(callBackName.onAdHidden,AdData);
        EventManager.emit(EventName.AD_REWARD_VIDEO_PLAY_END,AdData);
        jsCallBack(callBackName.onRewardedVideoCompleted,AdData);

    }

    /**
     * Keys looked up in the JSON passed to setAdListener; jsCallBack does nothing for a key that
     * this JSON lacks.
     */
    private class callBackName{

        static final String onAdLoaded = "onAdLoaded";
        static final String onAdLoadFailed = "onAdLoadFailed";
        static final String onRewardedVideoStarted = "onRewardedVideoStarted";
        static final String onRewardedVideoCompleted = "onRewardedVideoCompleted";
        static final String onUserRewarded = "onUserRewarded";
        static final String onAdDisplayed = "onAdDisplayed";
        static final String onAdDisplayFailed = "onAdDisplayFailed";
        static final String onAdHidden = "onAdHidden";
        static final String onAdClicked = "onAdClicked";

    }
}
