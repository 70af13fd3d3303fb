/*
 * Static publish/subscribe hub that keeps, in one lazily created instance, an ordered listener
 * list for each EventName. emit calls every listener for the key, in registration order, with the
 * same payload object.
 */
package Event;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventManager {

    @SuppressLint("StaticFieldLeak")
    private static EventManager _ins;
    private static EventManager ins(){
        if(_ins == null){
            _ins = new EventManager();
        }
        return _ins;
    }

    private Map<EventName,ArrayList<EventFunction>> map = new HashMap<EventName,ArrayList<EventFunction>>();

    /**
     * Duplicates are not checked, so a function registered twice runs twice per emit and needs two
     * off calls.
     */
    public static void on(EventName key,EventFunction function){
        ArrayList<EventFunction> arr = ins().map.get(key);
        if(arr == null){
            arr = new ArrayList<EventFunction>();
            ins().map.put(key,arr);
        }
        arr.add(function);
    }

    public static void off(EventName key,EventFunction function){
        ArrayList<EventFunction> arr = ins().map.get(key);
        if(arr == null || arr.size() <= 0){
            return;
        }

        for(EventFunction fun : arr){
            if(!fun.equals(function)){
                continue;
            }
            // Removes only the first equal entry and stops at once, since continuing the for-each
            // after remove would throw ConcurrentModificationException. A list left empty is
            // dropped from the map.
            arr.remove(fun);

            if(arr.size() <= 0){
                ins().map.remove(key);
            }
            break;
        }

    }

    public static void emit(EventName key,JSONObject param){
        ArrayList<EventFunction> arr = ins().map.get(key);
        if(arr == null || arr.size() <= 0){
            return;
        }
        // Listeners must not call on or off for this key during emit, since that changes the list
        // being iterated. A JSONException from one listener is logged and the rest still run.
        for(EventFunction fun : arr){
            try {
                fun.run(key,param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void emit(EventName key){
        EventManager.emit(key,new JSONObject());
    }
}
