/*
 * Wraps one native slot. showAd hands the numeric id and this callback to the SDK's
 * interstitial-ad call. The SDK's show, click, close and show-failure callbacks are relayed to
 * EventManager and to ADBase.jsCallBack under native event keys. Both payload objects are built
 * once per instance and reused for each event.
 */
package AD.nativeAd;

import AD.utils.ADBase;

import Event.EventManager;
import Event.EventName;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAD extends ADBase implements IAdCallback {

    private static String TAG = NativeAD.class.getName();
    private String ad_id;
    /**
     * Success payload; its fields, including ad_format REWARD, are set only in the constructor.
     */
    private JSONObject AdData;
    /**
     * Failure payload, updated in place by onAdShowFailed, so its code and message hold the most
     * recent failure.
     */
    private JSONObject AdErrData;
    /**
     * Starts false and no method in this class assigns it, so isAdReady returns false.
     */
    private boolean isReady = false;

    public NativeAD(String ad_id) {
        this.ad_id = ad_id;

        AdData = new JSONObject();
        try {
            AdData.put("unit_id", "");
            AdData.put("network_name", "233");
            AdData.put("revenue", "0");
            AdData.put("placement_id", "233");
            AdData.put("creative_id", "");
            AdData.put("ad_format", "REWARD");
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
            AdErrData.put("ad_format", "REWARD");
            AdErrData.put("code", "");
            AdErrData.put("info", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadAd() {

    }

    /**
     * Package-private, so the bridge in another package cannot call it.
     */
    void loadAd(String loadPlacementId) {

    }

    public void showAd() {
        // ad_id must parse as a decimal integer, so "42" gives 42; anything else makes parseInt
        // throw NumberFormatException.
        MetaAdApi.get().showInterstitialAd(Integer.parseInt(ad_id), this);
    }

    void hideAd() {

    }

    public boolean isAdReady() {
        return isReady;
    }

    /**
     * Event keys passed as the first argument of jsCallBack. They differ from the onAd-style names
     * the interstitial class uses.
     */
    private class callBackName {
        static final String LoadedCallbackKey = "NativeLoaded";
        static final String LoadFailCallbackKey = "NativeLoadFail";
        static final String ShowCallbackKey = "NativeShow";
        static final String ClickCallbackKey = "NativeClick";
        static final String CloseCallbackKey = "NativeCloseButtonTapped";
        static final String ShowFailKey = "ShowFail";
        static final String PlayVideoEndKey = "NativePlayVideoEnd";
        static final String PlayVideoStartKey = "NativePlayVideoStart";
    }

    //广告显示失败
    @Override
    public void onAdShowFailed(int code, String message) {
        try {
            AdErrData.put("code", code);
            AdErrData.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "信息流展示失败");
        // Emits the failure payload after code and message are written, so listeners get this
        // failure's values.
        EventManager.emit(EventName.AD_INFO_FLOW_LOAD_FAILED, AdErrData);
        jsCallBack(callBackName.ShowFailKey, AdErrData);
    }

    // 信息流广告显示回调
    @Override
    public void onAdShow() {
        Log.i(TAG, "信息流展示结束");
        EventManager.emit(EventName.AD_INFO_FLOW_SHOW_END, AdData);
        jsCallBack(callBackName.ShowCallbackKey, AdData);
    }

    // 信息流广告被点击回调
    @Override
    public void onAdClick() {
        Log.i(TAG, "信息流被点击");
        EventManager.emit(EventName.AD_INFO_FLOW_CLICK, AdData);
        jsCallBack(callBackName.ClickCallbackKey, AdData);
    }

    // 信息流广告被关闭回调
    @Override
    public void onAdClose() {
        Log.i(TAG, "信息流隐藏");
        // A close goes to both EventManager and jsCallBack with the success payload.
        EventManager.emit(EventName.AD_INFO_FLOW_CLOSE, AdData);
        jsCallBack(callBackName.CloseCallbackKey, AdData);
    }
}
