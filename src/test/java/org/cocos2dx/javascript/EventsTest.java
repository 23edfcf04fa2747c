/*
 * Checks that the Facebook and AppsFlyer bridges hand events to their SDKs, by reading what those
 * SDKs log under their own tags.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventsTest extends AppTestBase {
    @Test
    public void facebookCreatesTheAdImpressionEvent() {
        SDK_FacebookEvent.init(true);
        SDK_FacebookEvent.logAdImpressionEvent("banner");
        List<String> created = logs("FacebookSDK.AppEvents");
        // Only the first event logged is examined; it must be AdImpression, carrying the passed
        // type as its ad_type parameter.
        assertTrue(created.toString(), created.get(0).startsWith("Created app event '{\"_eventName\":\"AdImpression\""));
        assertTrue(created.get(0), created.get(0).contains("\"ad_type\":\"banner\""));
    }

    @Test
    public void appsFlyerTracksEachEventByName() throws InterruptedException {
        // Turned on before init so that AppsFlyer emits the debug lines the loop below reads.
        AppsFlyerLib.getInstance().setDebugLog(true);
        SDK_AppsFlyer.init("dev-key", true);
        SDK_AppsFlyer.trackEvent("level_up");
        SDK_AppsFlyer.trackEvent_AdView("rewarded");
        SDK_AppsFlyer.trackEvent_AdClick("interstitial");
        // The two ad helpers are expected to track under af_ad_view and af_ad_click, while
        // trackEvent uses the name it is given.
        List<String> expected = Arrays.asList("level_up", "af_ad_view", "af_ad_click");
        List<String> tracked = new ArrayList<String>();
        // AppsFlyer tracks on its own threads; wait for them, 10 s at most.
        for (int i = 0; i < 200 && !tracked.containsAll(expected); i++) {
            Thread.sleep(50);
            idle();
            tracked.clear();
            for (String message : logs("AppsFlyer_5.4.3")) {
                // The prefix is 31 characters long, so substring(31) leaves just the event name,
                // for example level_up.
                if (message.startsWith("******* sendTrackingWithEvent: ")) tracked.add(message.substring(31));
            }
        }
        assertTrue(tracked.toString(), tracked.containsAll(expected));
    }
}
