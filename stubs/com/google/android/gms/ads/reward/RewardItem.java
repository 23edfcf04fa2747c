package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' reward (see MobileAds); the project reads none of it. */
public interface RewardItem {
}
