/*
 * Holds a per-ad mapping from event keys to script function names and turns events into script
 * calls run through ConchJNI.RunJS. setAdListener must be called first, because until then
 * jsCallBack silently does nothing.
 */
package AD.utils;

import android.text.TextUtils;
import android.util.Log;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ADBase {

    private static final String TAG = ADBase.class.getSimpleName();
    private JSONObject mCallbackJsonObject;
    private String mCallbackNameJson;

    public void setAdListener(String callBackNameJson){
        Log.i(TAG, "setAdListener: "+callBackNameJson);

        // Passing the current string again, or an empty one, keeps the existing mapping. Malformed
        // JSON is logged and the previous mapping stays.
        if (!TextUtils.equals(mCallbackNameJson,callBackNameJson) &&!TextUtils.isEmpty(callBackNameJson)){
            try {
                mCallbackJsonObject = new JSONObject(callBackNameJson);
                mCallbackNameJson = callBackNameJson;
            }  catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected void jsCallBack(String callBackName,JSONObject param){
        if (mCallbackJsonObject==null || !mCallbackJsonObject.has(callBackName)){
            return;
        }
        String callbackName = callBackName;
        try {
            callbackName = mCallbackJsonObject.optString(callBackName);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: with the listener {"onAdClicked":"game.onClick"}, jsCallBack("onAdClicked",
        // data) runs game.onClick({...data...});
        String js = callbackName+"("+param.toString()+");";
        Log.i(TAG, "jsCallBack: "+js);
        ConchJNI.RunJS(js);
    }
}
