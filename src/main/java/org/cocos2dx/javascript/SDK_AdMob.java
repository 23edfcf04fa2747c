/*
 * Bridges Google Mobile Ads rewarded video and interstitial ads to the game's script layer through
 * a lazily created singleton. The static methods are the entry points called from script. init
 * starts the Mobile Ads SDK once, initRewardVideo and initInterstitial each build their wrapper
 * once, and the load, show and status methods delegate to those wrappers. The two inner classes
 * create their ad objects on the main thread and forward every ad event through the inherited
 * callJS to _Global.sdkAgent. They answer load-status queries by blocking the caller until the UI
 * thread replies. Lifecycle hooks reach only the wrappers already created.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class SDK_AdMob extends SDKBase {
    /**
     * Created on the first getInstance call and reused from then on.
     */
    private static SDK_AdMob mInstance;
    public static SDK_AdMob getInstance() {
        if(mInstance == null) mInstance = new SDK_AdMob();
        return mInstance;
    }

    /**
     * Only the first call has an effect; later calls stop at the mInited guard in _init.
     */
    public static void init(String appID, String adSdkType, boolean isDebug) {
        SDK_AdMob.getInstance()._init(appID, adSdkType, isDebug);
    }
    private String mAppId;
    private boolean mIsDebug;
    private String mAdSdkType;

    private boolean mInited = false;

    /**
     * The superclass constructor has already registered this instance with SDKManager. The
     * activity read here is used to create every ad and to post work to the UI thread.
     */
    public SDK_AdMob() {
        super();
        mContext = AppActivity.getActivity();
        // All script calls from this class and its inner ad classes target this object, for
        // example _Global.sdkAgent.onRewarded();
        setJsTargetCode("_Global.sdkAgent");
    }

    /**
     * This table is empty, so for the default ad type checkPermissions loops over nothing and
     * requests no permission.
     */
    private static String[][] PERMISSIONS_PACKAGE_DEFAULT = new String[][] {};

    private void _init(String appId, String adSdkType, boolean isDebug) {
        if(mInited) return;
        mInited = true;

        mAppId = appId;
        mIsDebug = isDebug;
        mAdSdkType = adSdkType;

        // The ad type is handled before the SDK starts. adSdkType must not be null, because equals
        // is called on it, and any value other than default skips the permission step.
        handleAdType();

        // Starts the SDK with the stored activity and the app id given by the script.
        MobileAds.initialize(mContext, mAppId);
    }

    private void handleAdType() {
        if(mAdSdkType.equals("default")) {
            checkPermissions(PERMISSIONS_PACKAGE_DEFAULT);
            return;
        }
    }

    /************************************* reward video ad */
    private RewardVideoAd mRewardVideoAd = null;

    private void _initRewardVideoAd(String adId) {
        // A second call with another ad id is ignored, so the first ad id stays for the life of
        // the singleton.
        if(mRewardVideoAd != null) return;
        mRewardVideoAd = new RewardVideoAd();
        mRewardVideoAd.init(mContext, adId);
    }

    /************************************* interstitial ad */
    private IntersAd mInterstitialAd = null;

    private void _initInterstitialAd(String adId) {
        if(mInterstitialAd != null) return;
        mInterstitialAd = new IntersAd();
        mInterstitialAd.init(mContext, adId);
    }

    /************************************* SDK life cycle */
    @Override
    public void onResume() {
        // Each wrapper is reached only if its init method has already run.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.onResume();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.onPause();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.onDestroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.onDestroy();
        }
    }

    /************************************* JS */
    /********************** reward video ad */
    public static void initRewardVideo(String adId) {
        getInstance()._initRewardVideoAd(adId);
    }
    /**
     * initRewardVideo must come first, because mRewardVideoAd stays null until then; the same
     * holds for the interstitial methods below.
     */
    public static void loadRewardVideo() {
        getInstance().mRewardVideoAd.load();
    }
    public static void showRewardVideo() {
        getInstance().mRewardVideoAd.show();
    }
    /**
     * Blocks the calling thread until the UI thread reports the status, as done in getIsLoaded of
     * RewardVideoAd.
     */
    public static boolean getRvIsLoaded() {
        return getInstance().mRewardVideoAd.getIsLoaded();
    }

    /********************** interstitial ad */
    public static void initInterstitial(String adId) {
        getInstance()._initInterstitialAd(adId);
    }
    public static void loadInterstitial() {
        getInstance().mInterstitialAd.load();
    }
    public static void showInterstitial() {
        getInstance().mInterstitialAd.show();
    }
    public static boolean getItIsLoaded() {
        return getInstance().mInterstitialAd.getIsLoaded();
    }
    /********************** ad class */
    class RewardVideoAd {
        private String TAG_RV = "RewardVideoAdActivity";

        /**
         * Created inside the main-thread task started by init, so it is null until that task has
         * run.
         */
        private RewardedVideoAd mAd_RV;

        private Activity mContext_RV;

        private String mPlacementId;

        private boolean mInited_RV = false;

        public void init(Activity context, String placementId) {
            if(mInited_RV) return;
            mInited_RV = true;

            mContext_RV = context;

            mPlacementId = placementId;

            // When init is called off the main thread, the ad is created later on the UI thread.
            // load, show and getIsLoaded post to the same activity's queue, so tasks sent
            // afterwards from the same thread find mAd_RV already set.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mAd_RV = MobileAds.getRewardedVideoAdInstance(mContext_RV);
                    //实现RewardedVideoAdListener接口，把广告加载、展示、奖励、加载失败等事件转发给JS
                    //Implementing the RewardedVideoAdListener interface, forwarding events such as ad loaded,
                    // opened, rewarded and load failure to JS
                    mAd_RV.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            //视频广告加载完成时调用，此时可以调用show()展示广告
                            //This method is called when the video ad is loaded, and show() can be called at this time to display the ad
                            Log.i(TAG_RV, "onRewardedVideoAdLoaded");
                            callJS("onRewardedVideoAdLoaded");
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            //视频广告展示时调用
                            //Call when the video ad is displayed
                            Log.i(TAG_RV, "onRewardedVideoAdOpened");
                            callJS("onRewardedVideoAdOpened");
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            //视频广告开始播放时调用
                            //Called when the video ad starts playing
                            Log.i(TAG_RV, "onRewardedVideoStarted");
                            callJS("onRewardedVideoStarted");
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            //视频广告被关闭时调用
                            //Call when the video ad is closed
                            Log.i(TAG_RV, "onRewardedVideoAdClosed");
                            callJS("onRewardedVideoAdClosed");
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            //当用户达到视频广告的奖励条件时调用，可以在此时给与用户相应的奖励
                            //Called when the user meets the reward conditions of the video ad, the user can be rewarded accordingly at this time
                            Log.i(TAG_RV, "onRewarded");
                            callJS("onRewarded");
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            // 当用户点击视频广告跳出应用时调用
                            //Called when the user clicks on the video ad and exits the app
                            Log.i(TAG_RV, "onRewardedVideoAdLeftApplication");
                            callJS("onRewardedVideoAdLeftApplication");
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int error) {
                            //当视频广告加载失败时调用
                            //This method is called when the video ad fails to load
                            String[] jsParam = new String[]{String.valueOf(error)};
                            Log.i(TAG_RV, "onRewardedVideoAdFailedToLoad " + error);
                            callJS("onRewardedVideoAdFailedToLoad", jsParam);
                        }

                        @Override
                        public void onRewardedVideoCompleted() {
                            //  视频播放完成时调用
                            //This method is called when the video has finished playing
                            Log.i(TAG_RV, "onRewardedVideoCompleted");
                            callJS("onRewardedVideoCompleted");
                        }
                    });
                }
            });
        }

        public void load() {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Each load sends a new default request for the placement id stored in init.
                    mAd_RV.loadAd(mPlacementId, new AdRequest.Builder().build());
                }
            });
        }

        public void show() {
            // This task runs on the main thread, where the runOnUiThread call inside getIsLoaded
            // executes at once. The status is therefore written before the wait loop starts, and
            // the loop does not sleep.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //先调用isLoaded检查视频广告是否已经加载成功，然后再调用show来展示视频广告
                    //First check whether the video ad has been loaded successfully,
                    // and only then call show to display the video ad
                    if (getIsLoaded()) {
                        mAd_RV.show();
                    }
                }
            });
        }

        /**
         * Holds three states shared between the caller and the UI thread: 0 while waiting, 1 for
         * loaded, 2 for not loaded. It is volatile so that the polling loop sees the UI thread's
         * write.
         */
        private volatile int mTemp_GetLoadStatus_RV = 0;

        public boolean getIsLoaded() {
            boolean result = false;
            // Reset before posting, so a result left by an earlier query cannot end the wait
            // early.
            mTemp_GetLoadStatus_RV = 0;
            Runnable tempRunnable = new Runnable() {
                @Override
                public void run() {
                    mTemp_GetLoadStatus_RV = mAd_RV.isLoaded() ? 1 : 2;
                }
            };
            mContext_RV.runOnUiThread(tempRunnable);
            // Polls every 10 ms until the UI task writes a result; an interrupt ends the wait and
            // reports not loaded. For example, if the UI thread answers after about 25 ms, the
            // loop sleeps three times and then returns isLoaded's value.
            while (mTemp_GetLoadStatus_RV == 0) {
                try {
                    Log.i("getIsLoadedRv", "getIsLoadedRv");
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    mTemp_GetLoadStatus_RV = 2;
                }
            }
            if(mTemp_GetLoadStatus_RV == 1) {
                result = true;
            }
            return result;
        }

        /**
         * The three lifecycle methods each pass the stored activity to the matching call on the
         * rewarded ad.
         */
        public void onResume() {
            mAd_RV.resume(mContext_RV);
        }

        public void onPause() {
            mAd_RV.pause(mContext_RV);
        }

        public void onDestroy() {
            mAd_RV.destroy(mContext_RV);
        }
    }
    class IntersAd {

        private String TAG_IT = "InterstitialAdActivity";

        /**
         * Written out in full because the simple name InterstitialAd in this package refers to the
         * package's own wrapper class.
         */
        private com.google.android.gms.ads.InterstitialAd mAd_IT;

        private Activity mContext_IT;

        private String mAdId_IT;

        private boolean mInited_IT = false;

        public void init(Activity context, String placementId) {
            if(mInited_IT) return;
            mInited_IT = true;

            mContext_IT = context;

            mAdId_IT = placementId;

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Created in the posted main-thread task, so mAd_IT stays null until that task
                    // runs.
                    mAd_IT = new com.google.android.gms.ads.InterstitialAd(mContext_IT);
                    // The ad unit id is set before the listener is attached and before any load
                    // task, which runs later in the same queue.
                    mAd_IT.setAdUnitId(mAdId_IT);

                    //setAdListener()方法的参数是一个AdListener的抽象类，
                    // 重写其中的方法，可以获得对应的广告事件。
                    mAd_IT.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            //广告加载完成时调用
                            //This method is called when the ad has loaded
                            Log.i(TAG_IT, "onInterstitialAdLoaded");
                            callJS("onInterstitialAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                            //当广告加载失败时调用
                            //This method is called when the ad fails to load
                            Log.i(TAG_IT, "onInterstitialAdFailedToLoad " + error);
                            // As with the rewarded ad, the integer code is passed unquoted; for
                            // example, code 0 gives
                            // _Global.sdkAgent.onInterstitialAdFailedToLoad(0);
                            String[] jsParam = new String[]{String.valueOf(error)};
                            callJS("onInterstitialAdFailedToLoad", jsParam);
                        }

                        @Override
                        public void onAdOpened() {
                            //广告展示时调用
                            //Call when the ad is displayed
                            Log.i(TAG_IT, "onInterstitialAdOpened");
                            callJS("onInterstitialAdOpened");
                        }

                        @Override
                        public void onAdClicked() {
                            //当广告被点击时调用
                            //This method is called when the ad is clicked
                            Log.i(TAG_IT, "onInterstitialAdClicked");
                            callJS("onInterstitialAdClicked");
                        }

                        @Override
                        public void onAdLeftApplication() {
                            //当用户通过广告离开应用时调用
                            //This method is called when the user leaves the app through the ad
                            Log.i(TAG_IT, "onInterstitialAdLeftApplication");
                            callJS("onInterstitialAdLeftApplication");
                        }

                        @Override
                        public void onAdClosed() {
                            //当广告被关闭时调用
                            //Call when the ad is closed
                            Log.i(TAG_IT, "onInterstitialAdClosed");
                            callJS("onInterstitialAdClosed");
                        }
                    });
                }
            });
        }

        public void load() {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Each call issues a new default request for the unit id set in init.
                    mAd_IT.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        /**
         * Unlike the rewarded ad, no load check is made here, so script can call getItIsLoaded
         * before showing.
         */
        public void show() {
            mContext_IT.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAd_IT.show();
                }
            });
        }

        private volatile int mTemp_GetLoadStatus_IT = 0;

        /**
         * Uses the same blocking three-state query as the rewarded ad, with mTemp_GetLoadStatus_IT
         * as the shared flag.
         */
        public boolean getIsLoaded() {
            boolean result = false;
            mTemp_GetLoadStatus_IT = 0;
            Runnable tempRunnable = new Runnable() {
                @Override
                public void run() {
                    mTemp_GetLoadStatus_IT = mAd_IT.isLoaded() ? 1 : 2;
                }
            };
            mContext_IT.runOnUiThread(tempRunnable);
            while (mTemp_GetLoadStatus_IT == 0) {
                try {
                    Log.i("getIsLoadedIt", "getIsLoadedIt");
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    mTemp_GetLoadStatus_IT = 2;
                }
            }
            if(mTemp_GetLoadStatus_IT == 1) {
                result = true;
            }
            return result;
        }

        public void onPause() {
        }

        public void onResume() {
        }

        public void onDestroy() {
        }
    }
}
