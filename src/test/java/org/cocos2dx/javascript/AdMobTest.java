/*
 * Drives SDK_AdMob's static API against the Google Mobile Ads stubs, where loads and shows report
 * synchronously. It checks the JS lines the bridge logged and its loaded flags.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AdMobTest extends AppTestBase {
    @Test
    public void rewardedVideoLoadsShowsRewardsAndCloses() {
        SDK_AdMob.init("app-1", "default", true);
        SDK_AdMob.initRewardVideo("rv-1");
        SDK_AdMob.loadRewardVideo();
        // This is true right after loadRewardVideo because the stub's load calls
        // onRewardedVideoAdLoaded before returning.
        assertTrue(SDK_AdMob.getRvIsLoaded());
        SDK_AdMob.showRewardVideo();
        assertEquals(Arrays.asList("_Global.sdkAgent.onRewardedVideoAdLoaded();",
                "_Global.sdkAgent.onRewardedVideoAdOpened();", "_Global.sdkAgent.onRewardedVideoStarted();",
                "_Global.sdkAgent.onRewardedVideoCompleted();", "_Global.sdkAgent.onRewarded();",
                "_Global.sdkAgent.onRewardedVideoAdClosed();"), js());
        // The stub clears its loaded flag as show starts, so a video must be loaded again before
        // the next show.
        assertFalse(SDK_AdMob.getRvIsLoaded());
    }

    @Test
    public void interstitialLoadsOpensAndCloses() {
        SDK_AdMob.init("app-1", "other", false);
        SDK_AdMob.initInterstitial("it-1");
        SDK_AdMob.loadInterstitial();
        assertTrue(SDK_AdMob.getItIsLoaded());
        SDK_AdMob.showInterstitial();
        assertEquals(Arrays.asList("_Global.sdkAgent.onInterstitialAdLoaded();",
                "_Global.sdkAgent.onInterstitialAdOpened();", "_Global.sdkAgent.onInterstitialAdClosed();"), js());
        assertFalse(SDK_AdMob.getItIsLoaded());
    }

    @Test
    public void emptyAdIdsFailToLoadWithTheirCode() {
        SDK_AdMob.init("app-1", "default", true);
        // An empty id makes MobileAds.loadError return ERROR_CODE_INVALID_REQUEST, which is 1, and
        // that reaches JS as the argument of each failure callback.
        SDK_AdMob.initRewardVideo("");
        SDK_AdMob.loadRewardVideo();
        SDK_AdMob.initInterstitial("");
        SDK_AdMob.loadInterstitial();
        assertEquals(Arrays.asList("_Global.sdkAgent.onRewardedVideoAdFailedToLoad(1);",
                "_Global.sdkAgent.onInterstitialAdFailedToLoad(1);"), js());
        assertFalse(SDK_AdMob.getRvIsLoaded());
        SDK_AdMob.showRewardVideo();
        // js() returns every line logged so far, so a count still at 2 shows that showing an
        // unloaded video sent nothing.
        assertEquals(2, js().size());
    }
}
