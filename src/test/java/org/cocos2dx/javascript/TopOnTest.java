/*
 * Drives SDK_TopOn's static API against the TopOn stubs and checks the JS the bridge sends and its
 * ready flags.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TopOnTest extends AppTestBase {
    @Test
    public void rewardedVideoIsReadyOnlyAfterALoadAndShowsThroughTheAd() {
        SDK_TopOn.init("app-1", "key-1", "default", true);
        SDK_TopOn.initRewardVideo("rv-1", "user-1");
        // initRewardVideo only creates the ad; it is not ready until a load has succeeded.
        assertFalse(SDK_TopOn.getRvIsReady());
        SDK_TopOn.loadRewardVideo();
        // The stub's load reports onRewardedVideoAdLoaded before returning, so the flag is true at
        // once.
        assertTrue(SDK_TopOn.getRvIsReady());
        SDK_TopOn.showRewardVideo();
        // idle runs anything posted to the main looper, so the show's callbacks are in the log
        // before it is read.
        idle();
        assertEquals(Arrays.asList("_Global.sdkAgent.onRewardedVideoAdLoaded();",
                "_Global.sdkAgent.onRewardedVideoAdPlayStart();", "_Global.sdkAgent.onRewardedVideoAdPlayEnd();",
                "_Global.sdkAgent.onReward();", "_Global.sdkAgent.onRewardedVideoAdClosed();"), js());
        // The stub clears readiness as it shows, so each show needs a fresh load.
        assertFalse(SDK_TopOn.getRvIsReady());
    }

    @Test
    public void interstitialShowsItsVideoAndCloses() {
        SDK_TopOn.init("app-1", "key-1", "other", false);
        SDK_TopOn.initInterstitial("it-1");
        SDK_TopOn.loadInterstitial();
        assertTrue(SDK_TopOn.getItIsReady());
        SDK_TopOn.showInterstitial();
        idle();
        assertEquals(Arrays.asList("_Global.sdkAgent.onInterstitialAdLoaded();",
                "_Global.sdkAgent.onInterstitialAdShow();", "_Global.sdkAgent.onInterstitialAdVideoStart();",
                "_Global.sdkAgent.onInterstitialAdVideoEnd();", "_Global.sdkAgent.onInterstitialAdClose();"), js());
        assertFalse(SDK_TopOn.getItIsReady());
    }

    @Test
    public void emptyPlacementIdsFailToLoadWithTheirCode() {
        SDK_TopOn.init("app-1", "key-1", "default", true);
        SDK_TopOn.initRewardVideo("", "user-1");
        // An empty placement id makes ATSDK.loadError return code 3002, which is passed to JS as
        // the failure's argument.
        SDK_TopOn.loadRewardVideo();
        SDK_TopOn.initInterstitial("");
        SDK_TopOn.loadInterstitial();
        SDK_TopOn.showRewardVideo();
        // The show after the failed load adds no line, so only the two failure callbacks are
        // expected.
        idle();
        assertEquals(Arrays.asList("_Global.sdkAgent.onRewardedVideoAdFailed(3002);",
                "_Global.sdkAgent.onInterstitialAdLoadFail(3002);"), js());
    }
}
