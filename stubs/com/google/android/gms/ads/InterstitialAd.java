package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (see MobileAds). A show of a loaded ad opens and
 * closes it, after which it is no longer loaded; a show of an ad that is not loaded does nothing.
 */
public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        int error = MobileAds.loadError(mAdUnitId);
        mLoaded = error < 0;
        // This calls back before loadAd returns, whereas the library loads over the network and
        // calls back later.
        if (mLoaded) mListener.onAdLoaded();
        else mListener.onAdFailedToLoad(error);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        mListener.onAdOpened();
        mListener.onAdClosed();
    }
}
