package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for TopOn's rewarded video (see ATSDK). A show of a ready ad runs its listener through
 * play start, play end, reward and closed, after which it is no longer ready. Lifecycle calls are
 * logged.
 */
public class ATRewardVideoAd {
    private static final String TAG = "ATRewardVideoAd";
    private final String mPlacementId;
    private Map<String, Object> mLocalExtra;
    private ATRewardVideoListener mListener;
    private boolean mReady = false;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        AdError error = ATSDK.loadError(mPlacementId);
        mReady = error == null;
        Log.i(TAG, "load " + mPlacementId + " " + mLocalExtra);
        // The listener is called before load returns, whereas the real SDK loads over the network
        // and calls back later.
        if (mReady) mListener.onRewardedVideoAdLoaded();
        else mListener.onRewardedVideoAdFailed(error);
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        if (!mReady) return;
        mReady = false;
        ATAdInfo info = new ATAdInfo();
        mListener.onRewardedVideoAdPlayStart(info);
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onReward(info);
        mListener.onRewardedVideoAdClosed(info);
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onDestory() {
        mReady = false;
        Log.i(TAG, "onDestory");
    }
}
