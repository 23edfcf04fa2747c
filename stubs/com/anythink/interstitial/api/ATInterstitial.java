package com.anythink.interstitial.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's interstitial (see ATSDK). A show of a ready ad runs its listener through
 * show, video start, video end and close, after which it is no longer ready. Lifecycle calls are
 * logged.
 */
public class ATInterstitial {
    private static final String TAG = "ATInterstitial";
    private final String mPlacementId;
    private ATInterstitialListener mListener;
    private boolean mReady = false;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        AdError error = ATSDK.loadError(mPlacementId);
        mReady = error == null;
        // The listener is called before load returns, whereas the real SDK loads over the network
        // and calls back later.
        if (mReady) mListener.onInterstitialAdLoaded();
        else mListener.onInterstitialAdLoadFail(error);
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) return;
        mReady = false;
        ATAdInfo info = new ATAdInfo();
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdVideoStart(info);
        mListener.onInterstitialAdVideoEnd(info);
        mListener.onInterstitialAdClose(info);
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
