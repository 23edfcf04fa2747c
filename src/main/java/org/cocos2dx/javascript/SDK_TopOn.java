/*
 * Drives the TopOn ad SDK and its rewarded-video and interstitial wrappers through static entry
 * points on one shared instance. init must come first: it registers the instance with SDKManager,
 * checks permissions for the default build and starts the SDK. Each ad type is created once by its
 * init call and must exist before load or show; the ready checks return false while it is missing.
 * Lifecycle calls go to whichever ads exist, and callJS sends results to _Global.sdkAgent on the
 * GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.anythink.core.api.ATSDK;

import org.cocos2dx.lib.Cocos2dxHelper;

public class SDK_TopOn extends SDKBase
{
    private boolean mInited = false;
    private RewardVideoAd mRewardVideoAd = null;
    private InterstitialAd mInterstitialAd = null;
    private Activity mContext;

    private String mAdSdkType;

    private static SDK_TopOn mInstance;
    public static SDK_TopOn getInstance()
    {
        if( mInstance == null )
        {
            mInstance = new SDK_TopOn();
        }
        return mInstance;
    }

    private static String[][] PERMISSIONS_PACKAGE_DEFAULT = {};
    public static void init(String appId, String appKey, String buildName, boolean isDev   ){ getInstance()._init(appId, appKey,buildName,isDev); }

    public static void initRewardVideo(String adUnitId, String userId)     { getInstance()._initRewardVideoAd(adUnitId,userId); }
    /**
     * Calls straight through, so initRewardVideo must have run first or mRewardVideoAd is still
     * null.
     */
    public static void loadRewardVideo()                                   { getInstance().mRewardVideoAd.load(); }
    public static void showRewardVideo()                                   { getInstance().mRewardVideoAd.show(); }
    public static boolean getRvIsReady()                                   { return getInstance().mRewardVideoAd != null && getInstance().mRewardVideoAd.getIsReady(); }

    public static void initInterstitial(String adUnitId)                   { getInstance()._initInterstitialAd(adUnitId); }
    public static void loadInterstitial()                                  { getInstance().mInterstitialAd.load(); }
    public static void showInterstitial()                                  { getInstance().mInterstitialAd.show(); }
    public static boolean getItIsReady()                                   { return getInstance().mInterstitialAd != null && getInstance().mInterstitialAd.getIsReady(); }

    public SDK_TopOn()
    {
        mContext = AppActivity.getActivity();
    }

    private void _init(String appId, String appKey, String buildName, boolean isDev)
    {
        if (mInited) return;
        mInited = true;

        SDKManager.getInstance().registerSdk(getInstance());
        mAdSdkType = buildName;
        handleAdType();

        // Dev builds run the integration check and turn on network logging; other builds pass
        // false and turn it off.
        if (isDev){ ATSDK.integrationChecking(mContext); }
        ATSDK.setNetworkLogDebug(isDev);
        ATSDK.init(mContext, appId, appKey);
    }

    private void handleAdType(){
        // Only the build name "default" triggers a permission check.
        if( mAdSdkType.equals("default")){ SDKBase.checkPermissions(PERMISSIONS_PACKAGE_DEFAULT); }
    }

    private void _initRewardVideoAd(String adUnitId, String userId){
        // A second init call is ignored, so the first ad unit and user id stay in effect.
        if(mRewardVideoAd != null) return;
        mRewardVideoAd = new RewardVideoAd();
        mRewardVideoAd.init(mContext, adUnitId, userId);
    }

    private void _initInterstitialAd(String adUnitId){
        if(mInterstitialAd != null) return;
        mInterstitialAd = new InterstitialAd();
        mInterstitialAd.init(mContext, adUnitId);
    }

    @Override
    public void onPause()
    {
        if (mRewardVideoAd != null) mRewardVideoAd.onPause();
        if (mInterstitialAd != null) mInterstitialAd.onPause();
    }

    @Override
    public void onResume() {
        if ( mRewardVideoAd != null) mRewardVideoAd.onResume();
        if ( mInterstitialAd   != null) mInterstitialAd.onResume();
    }

    @Override
    public void onDestroy() {
        if (mRewardVideoAd != null) mRewardVideoAd.onDestroy();
        if (mInterstitialAd != null) mInterstitialAd.onDestroy();
    }

    @Override protected void callJS( String functionName )
    {
        callJS(functionName, null);
    }

    @Override protected void callJS(String functionName, String[] params)
    {
        // Params are joined with commas and inserted as written, so each must already be a JS
        // literal. Example: functionName "onRewarded" with {"1","'rv'"} gives
        // _Global.sdkAgent.onRewarded(1,'rv'); and null params give
        // _Global.sdkAgent.onRewarded();.
        String flat = "";
        if( params != null && params.length > 0 )
        {
            int len = params.length;
            for (int i = 0; i < len; ++i )
            {
                flat += params[i];
                if( i < len - 1 ) flat += ",";
            }
        }

        final String final_code = "_Global.sdkAgent." + functionName+ "(" + flat + ");";
        // The engine's JS must run on the GL thread, so the code is queued there instead of
        // running on the caller's thread.
        Cocos2dxHelper.runOnGLThread( new MyJSRunnable(final_code) );
    }
}
