package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one TopOn rewarded video. Events go to JS by name, and failure events pass the error code
 * as their argument.
 */
class RewardVideoAd {

    private String TAG = "RewardVideoAdActivity";

    private ATRewardVideoAd mAd;


    private Activity mContext;

    private boolean mInited = false;

    /**
     * Runs once. Later calls keep the first adId and userId.
     */
    public void init(Activity context, String adId, String userId) {
        if (mInited) {
            return;
        }
        mInited = true;
        mContext = context;
        // The user id is passed to the ad as local extra info
        Map<String, Object> extraInfo = new HashMap<>();
        extraInfo.put("user_id", userId);

        //Initialize the reward video ad instance
        mAd = new ATRewardVideoAd(context, adId);

        // The extra map is set before the listener and before any load, so every request carries
        // user_id.
        mAd.setLocalExtra(extraInfo);
        //Listener for reward videos
        mAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

                Log.i(TAG, "onRewardedVideoAdLoaded");
                SDK_TopOn.getInstance().callJS("onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //If your ad data loading fails, this callback method will be called
                //如果您的广告资源加载失败，则会调用此回调方法
                Log.i(TAG, "onRewardedVideoAdFailed error:" + adError.printStackTrace());
                Log.i(TAG, "onRewardedVideoAdFailed222 error:"+adError.getFullErrorInfo());
                SDK_TopOn.getInstance().callJS("onRewardedVideoAdFailed", new String[]{adError.getCode()});
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                // When your video ad starts playing, this callback method is triggered
                //当您的视频广告开始播放时，会触发此回调方法
                Log.i(TAG, "onRewardedVideoAdPlayStart");
                SDK_TopOn.getInstance().callJS("onRewardedVideoAdPlayStart");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                //When your video ad has finished playing, it triggers this callback method
                //当您的视频广告播放结束时，它会触发此回调方法
                Log.i(TAG, "onRewardedVideoAdPlayEnd");
                SDK_TopOn.getInstance().callJS("onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                //When your video ad playback fails, it triggers this callback method
                //当您的视频广告播放失败时，它会触发此回调方法
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
                SDK_TopOn.getInstance().callJS("onRewardedVideoAdPlayFailed", new String[]{adError.getCode()});
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                //This callback will be called when the user can be rewarded
                //当用户可以得到奖励时，会触发此回调
                Log.i(TAG, "onReward");
                // This is the only event that says the user may be rewarded. It passes no reward
                // details to JS.
                SDK_TopOn.getInstance().callJS("onReward");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                //  The callback when video content closes, entity: Displayed ad information 参数：entity->展示的广告信息
                //视频广告关闭时调用 entity：展示的广告信息
                Log.i(TAG, "onRewardedVideoAdClosed");
                SDK_TopOn.getInstance().callJS("onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                //  Callback for ad click events when playing video ads 参数：entity->展示的广告信息
                //当视频广告播放时被点击时调用
                Log.i(TAG, "onRewardedVideoAdPlayClicked");
                SDK_TopOn.getInstance().callJS("onRewardedVideoAdPlayClicked");
            }
        });
    }

    /**
     * Skips the request while an ad is already ready, so a loaded ad is not replaced. Needs init
     * first, because mAd is null until then.
     */
    public void load() {
        if(!getIsReady()) {
            mAd.load();
        }
    }


    /**
     * Shows against the stored activity. When nothing is ready, the call does nothing and JS gets
     * no event.
     */
    public void show() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.isAdReady()) {
                    mAd.show(mContext);
                }
            }
        });
    }

    public boolean getIsReady() {
        return mAd.isAdReady();
    }

    public void onPause() {
        if(mAd == null) {
            return;
        }
        mAd.onPause();
    }

    public void onResume() {
        if(mAd == null) {
            return;
        }
        mAd.onResume();
    }

    /**
     * mInited stays true, so this instance cannot be initialised again.
     */
    public void onDestroy() {
        if(mAd == null) {
            return;
        }
        mAd.onDestory();
    }
}
