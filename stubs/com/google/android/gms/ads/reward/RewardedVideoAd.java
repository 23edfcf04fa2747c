package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for Google Mobile Ads' rewarded video (see MobileAds). A show of a loaded ad runs its
 * listener through opened, started, completed, rewarded and closed, after which it is no longer
 * loaded; a show of an ad that is not loaded does nothing. Lifecycle calls are logged.
 */
public class RewardedVideoAd {
    private static final String TAG = "RewardedVideoAd";
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        int error = MobileAds.loadError(adUnitId);
        mLoaded = error < 0;
        // This calls back before loadAd returns, whereas the library reports the load later, after
        // fetching over the network.
        if (mLoaded) mListener.onRewardedVideoAdLoaded();
        else mListener.onRewardedVideoAdFailedToLoad(error);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewardedVideoCompleted();
        mListener.onRewarded(new RewardItem() {});
        mListener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.i(TAG, "resume");
    }

    public void pause(Context context) {
        Log.i(TAG, "pause");
    }

    public void destroy(Context context) {
        mLoaded = false;
        Log.i(TAG, "destroy");
    }
}
