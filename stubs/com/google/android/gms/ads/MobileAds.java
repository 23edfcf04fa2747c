package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt; no ad is fetched). A load succeeds
 * for a non-empty ad id once initialize has run, and fails with an error code otherwise.
 */
public class MobileAds {
    private static boolean sInitialized = false;

    public static void initialize(Context context, String applicationId) {
        sInitialized = true;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Returns a new ad on every call, whereas the library returns one shared rewarded video ad
        // instance.
        return new RewardedVideoAd();
    }

    /** The error code that a load of adId fails with, or -1 when the load succeeds. */
    public static int loadError(String adId) {
        if (!sInitialized) return AdRequest.ERROR_CODE_INTERNAL_ERROR;
        if (adId == null || adId.isEmpty()) return AdRequest.ERROR_CODE_INVALID_REQUEST;
        return -1;
    }
}
