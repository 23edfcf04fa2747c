/*
 * Wraps one ATInterstitial ad for a given ad id and reports its events to the script side. init
 * builds the ad and attaches a listener, load requests a fill, show displays the ad on the UI
 * thread once it is ready, and the pause, resume and destroy hooks pass the host activity's
 * lifecycle through. Each listener callback logs the event and hands its name to SDK_TopOn's
 * singleton, adding the error code as the single argument for the two failure events. init must
 * run before load, show or getIsReady, because those use mAd without a null check.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

class InterstitialAd {

    private String TAG = "InterstitialAdActivity";

    private ATInterstitial mAd;

    private Activity mContext;

    /**
     * Set by the first init call. Later calls return at once, so the activity and ad id from the
     * first call stay in effect.
     */
    private boolean mInited = false;

    public void init(Activity context, String adId) {
        if (mInited) {
            return;
        }
        mInited = true;
        mContext = context;


        if (mAd != null) {
            mAd.onDestory();
            mAd = null;
        }

        mAd = new ATInterstitial(context, adId);

        mAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.i(TAG, "onInterstitialAdLoaded");
                SDK_TopOn.getInstance().callJS("onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                //  Failure callback for interstitial ad loading; AdError: Ad loading failed 参数：AdError：广告加载失败信息
                //当广告加载失败时调用
                Log.i(TAG, "onInterstitialAdLoadFail error:" + adError.printStackTrace());
                Log.i(TAG, "onInterstitialAdLoadFail222 error:" + adError.getFullErrorInfo());
                // getCode() yields a String, and it is passed as the only argument of the failure
                // event.
                SDK_TopOn.getInstance().callJS("onInterstitialAdLoadFail", new String[]{adError.getCode()});
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                //  The callback for click on interstitial content; Entity: Displayed Ad information 参数：entity->展示的广告信息
                //  当广告被点击时调用
                Log.i(TAG, "onInterstitialAdClicked");
                SDK_TopOn.getInstance().callJS("onInterstitialAdClicked");
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                //  The callback when interstitial content is shown; Entity: Displayed Ad information 参数：entity->展示的广告信息
                Log.i(TAG, "onInterstitialAdShow");
                SDK_TopOn.getInstance().callJS("onInterstitialAdShow");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                //  The callback when interstitial content closes; Entity: Displayed Ad information 参数：entity->展示的广告信息
                //广告关闭时调用 entity：展示的广告信息
                Log.i(TAG, "onInterstitialAdClose");
                SDK_TopOn.getInstance().callJS("onInterstitialAdClose");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoStart");
                SDK_TopOn.getInstance().callJS("onInterstitialAdVideoStart");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoEnd");
                SDK_TopOn.getInstance().callJS("onInterstitialAdVideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError error:" + adError.printStackTrace());
                // Video errors are reported the same way as load failures, with the code as the
                // sole argument.
                SDK_TopOn.getInstance().callJS("onInterstitialAdVideoError", new String[]{adError.getCode()});
            }
        });
    }

    public void load() {
        mAd.load();
    }

    public void show() {
        // The readiness check runs inside the UI task, so a show request made before a load
        // completes is dropped rather than queued.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.isAdReady()) {
                    mAd.show();
                }
            }
        });
    }

    /**
     * Queries the ad directly on the calling thread, unlike show.
     */
    public boolean getIsReady() {
        return mAd.isAdReady();
    }

    /**
     * The null checks let the lifecycle hooks run before init without failing.
     */
    public void onPause() {
        if (mAd == null) {
            return;
        }
        mAd.onPause();
    }

    public void onResume() {
        if (mAd == null) {
            return;
        }
        mAd.onResume();
    }

    /**
     * Releases the ad but leaves mAd set and mInited true, so init on this same object returns at
     * once afterwards.
     */
    public void onDestroy() {
        if (mAd == null) {
            return;
        }
        mAd.onDestory();
    }
}
