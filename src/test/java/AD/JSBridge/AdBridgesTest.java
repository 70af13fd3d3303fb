/*
 * Exercises the three ad bridges as a game script would and checks two records: the EventName
 * events caught by listeners on EventManager, and the script names that ADBase logged under the
 * tag ADBase with a "jsCallBack: " prefix. Each test first gives a bridge a listener map from
 * callback keys to script names, then calls show with a slot id. The assertions follow show
 * directly, so every callback must have run by the time show returns. One test re-inits ADManager
 * without an app key to reach the failure callbacks.
 */
package AD.JSBridge;

import static org.junit.Assert.assertEquals;

import AD.ADManager;
import AD.AppConfig;
import AD.interstitial.InterstitialAD;
import AD.nativeAd.NativeAD;
import Event.EventManager;
import Event.EventName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives the ads as the game script does, through the static bridges, after the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {

    /**
     * Each test gets a new instance, so both lists start empty; events and payloads at the same
     * index come from the same emit.
     */
    private final List<EventName> events = new ArrayList<>();
    private final List<JSONObject> payloads = new ArrayList<>();

    /**
     * Only the names passed here are recorded; an event outside the list is not captured even when
     * the ad fires it.
     */
    private void listen(EventName... names) {
        for (EventName name : names) {
            EventManager.on(name, (eventName, param) -> {
                events.add(eventName);
                payloads.add(param);
            });
        }
    }

    /** A listener map that maps each key to the script function "js_" + key. */
    private static String listenerMap(String... keys) throws JSONException {
        JSONObject map = new JSONObject();
        for (String key : keys) {
            // For example listenerMap("onAdHidden") yields {"onAdHidden":"js_onAdHidden"}.
            map.put(key, "js_" + key);
        }
        return map.toString();
    }

    /** The script functions that ADBase handed to ConchJNI, in order. */
    private static List<String> scriptsRun() {
        // A log "jsCallBack: js_onAdHidden(...)" gives "js_onAdHidden": the name runs from after
        // the prefix up to the first '(' and other ADBase logs are dropped.
        return ShadowLog.getLogsForTag("ADBase").stream()
                .filter(log -> log.msg.startsWith("jsCallBack: "))
                .map(log -> log.msg.substring("jsCallBack: ".length(), log.msg.indexOf('(')))
                .collect(Collectors.toList());
    }

    @Test
    public void rewardedVideoShowRewardsAndCloses() throws JSONException {
        // AD_REWARD_VIDEO_CLICK is listened for but missing from the expected list, since a plain
        // show has no click.
        listen(EventName.AD_REWARD_VIDEO_PLAY_START, EventName.AD_REWARD_VIDEO_CLICK,
                EventName.AD_REWARD_VIDEO_ON_REWARD, EventName.AD_REWARD_VIDEO_CLOSE,
                EventName.AD_REWARD_VIDEO_PLAY_END);
        RewardedVideoJSBridge.setAdListener(listenerMap("onAdDisplayed", "onUserRewarded",
                "onAdHidden", "onRewardedVideoCompleted"));

        RewardedVideoJSBridge.show("1001");

        // Completion is expected last, after the close, in both the events and the scripts, not
        // straight after the display.
        assertEquals(Arrays.asList(EventName.AD_REWARD_VIDEO_PLAY_START,
                EventName.AD_REWARD_VIDEO_ON_REWARD, EventName.AD_REWARD_VIDEO_CLOSE, EventName.AD_REWARD_VIDEO_PLAY_END), events);
        assertEquals(Arrays.asList("js_onAdDisplayed", "js_onUserRewarded", "js_onAdHidden",
                "js_onRewardedVideoCompleted"), scriptsRun());
    }

    @Test
    public void interstitialShowDisplaysAndHides() throws JSONException {
        listen(EventName.AD_INTERSTITIAL_PLAY_END, EventName.AD_INTERSTITIAL_CLOSE);
        InterstitialJSBridge.setAdListener(listenerMap("onAdDisplayed", "onAdHidden"));

        InterstitialJSBridge.show("2001");

        // The interstitial's PLAY_END is expected on display, before CLOSE.
        assertEquals(Arrays.asList(EventName.AD_INTERSTITIAL_PLAY_END,
                EventName.AD_INTERSTITIAL_CLOSE), events);
        assertEquals(Arrays.asList("js_onAdDisplayed", "js_onAdHidden"), scriptsRun());
    }

    @Test
    public void nativeShowShowsAndCloses() throws JSONException {
        listen(EventName.AD_INFO_FLOW_SHOW_END, EventName.AD_INFO_FLOW_CLOSE);
        NativeJSBridge.setAdListener(listenerMap("NativeShow", "NativeCloseButtonTapped"));

        NativeJSBridge.show("3001");

        assertEquals(Arrays.asList(EventName.AD_INFO_FLOW_SHOW_END, EventName.AD_INFO_FLOW_CLOSE),
                events);
        assertEquals(Arrays.asList("js_NativeShow", "js_NativeCloseButtonTapped"), scriptsRun());
    }

    @Test
    public void clickOnAShownAdShowsNoOtherAd() throws JSONException {
        // The ads are built directly, outside the bridges, with maps that also hold the display
        // keys; only the click scripts may run, so a click does not run the display callback.
        InterstitialAD interstitialAD = new InterstitialAD("2004");
        interstitialAD.setAdListener(listenerMap("onAdDisplayed", "onAdClicked"));
        NativeAD nativeAD = new NativeAD("3004");
        nativeAD.setAdListener(listenerMap("NativeShow", "NativeClick"));

        interstitialAD.onAdClick();
        nativeAD.onAdClick();

        assertEquals(Arrays.asList("js_onAdClicked", "js_NativeClick"), scriptsRun());
    }

    @Test
    public void keyMissingFromTheMapRunsNoScript() throws JSONException {
        // The map lacks onAdDisplayed, so the display step runs no script while the hide step
        // still runs js_onAdHidden.
        InterstitialJSBridge.setAdListener(listenerMap("onAdHidden"));

        InterstitialJSBridge.show("2002");

        assertEquals(Arrays.asList("js_onAdHidden"), scriptsRun());
    }

    @Test
    public void emptyOrMalformedMapKeepsTheMapSetBefore() throws JSONException {
        NativeJSBridge.setAdListener(listenerMap("NativeShow"));
        NativeJSBridge.show("3002");
        // Neither this empty string nor the truncated JSON below replaces the map, so all three
        // shows run js_NativeShow.
        NativeJSBridge.setAdListener("");
        NativeJSBridge.show("3002");
        NativeJSBridge.setAdListener("{\"NativeCloseButtonTapped\":");
        NativeJSBridge.show("3002");

        assertEquals(Arrays.asList("js_NativeShow", "js_NativeShow", "js_NativeShow"), scriptsRun());
    }

    @Test
    public void showWhileTheSdkIsUnreadyReachesEachFailure() throws JSONException {
        listen(EventName.AD_REWARD_VIDEO_PLAY_FAIL, EventName.AD_INTERSTITIAL_PLAY_FAIL,
                EventName.AD_INFO_FLOW_LOAD_FAILED);
        RewardedVideoJSBridge.setAdListener(listenerMap("onAdDisplayFailed"));
        InterstitialJSBridge.setAdListener(listenerMap("onAdDisplayFailed"));
        NativeJSBridge.setAdListener(listenerMap("ShowFail"));
        // Saved so the finally block can restore the key and re-init, leaving a ready SDK for
        // later tests even if a show throws.
        String appKey = AppConfig.APP_KEY;
        AppConfig.APP_KEY = "";
        // With the key blanked, this init leaves MetaAdApi unready, so each show takes its failure
        // path with code 2.
        ADManager.ins().init(RuntimeEnvironment.getApplication());
        try {
            RewardedVideoJSBridge.show("1003");
            InterstitialJSBridge.show("2003");
            NativeJSBridge.show("3003");
        } finally {
            AppConfig.APP_KEY = appKey;
            ADManager.ins().init(RuntimeEnvironment.getApplication());
        }

        // A failed native show is expected as AD_INFO_FLOW_LOAD_FAILED.
        assertEquals(Arrays.asList(EventName.AD_REWARD_VIDEO_PLAY_FAIL,
                EventName.AD_INTERSTITIAL_PLAY_FAIL, EventName.AD_INFO_FLOW_LOAD_FAILED), events);
        assertEquals(Arrays.asList("js_onAdDisplayFailed", "js_onAdDisplayFailed", "js_ShowFail"),
                scriptsRun());
        // The rewarded payload carries the message under "info", while the interstitial and native
        // payloads use "message".
        assertEquals(2, payloads.get(0).getInt("code"));
        assertEquals("sdk is not initialized", payloads.get(0).getString("info"));
        for (JSONObject payload : payloads.subList(1, 3)) {
            assertEquals(2, payload.getInt("code"));
            assertEquals("sdk is not initialized", payload.getString("message"));
        }
    }
}
