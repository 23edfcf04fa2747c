/*
 * Logs ad-impression events to Facebook App Events through a lazily created singleton whose logger
 * is bound to the activity at construction. init only turns on the SDK's debug logging of app
 * events in dev builds, and runs once.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

public class SDK_FacebookEvent extends SDKBase{
    private boolean mInited = false;
    private Activity mContext;
    private AppEventsLogger mLogger;

    private static SDK_FacebookEvent mInstance;
    public static SDK_FacebookEvent getInstance(){
        if(mInstance == null){ mInstance = new SDK_FacebookEvent(); }
        return mInstance;
    }

    private static String[][] PERMISSIONS_PACKAGE_DEFAULT = {};
    public static void init(boolean isDev){ getInstance()._init(isDev); }
    public static void logAdImpressionEvent(String adType){ getInstance()._logAdImpressionEvent(adType); }

    public SDK_FacebookEvent(){
        mContext = AppActivity.getActivity();
        // The logger exists from construction, so impressions can be logged even if init is never
        // called.
        mLogger = AppEventsLogger.newLogger(mContext);
    }

    private void _init(boolean isDev)
    {
        if( mInited ) return;
        mInited = true;

        if( isDev )
        {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    private void _logAdImpressionEvent(String adType)
    {
        Bundle parameters = new Bundle();
        // Example: adType "banner" sends AdImpression with ad_type=banner.
        parameters.putString("ad_type", adType);
        mLogger.logEvent("AdImpression", parameters);
    }
}
