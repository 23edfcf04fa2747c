/*
 * Bridges game-side calls to the AppsFlyer attribution SDK through static entry points, each
 * forwarding to one lazily created SDK_AppsFlyer instance. init must run before events are
 * tracked. It registers a conversion listener that only logs attribution data and failures, then
 * starts tracking with the activity captured when the instance was built. The event helpers send
 * an empty map or a single entry carrying the ad type.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SDK_AppsFlyer extends SDKBase
{
    /**
     * Created on the first getInstance call without locking, so every static entry point shares
     * this one instance's state.
     */
    private static SDK_AppsFlyer mInstance;
    private String                   TAG = "SDK_AppsFlyer";
    private String             mDevKey;
    /**
     * Guards _init so the SDK is set up only once; later init calls, even with a different key,
     * are ignored.
     */
    private boolean            mInited = false;
    private Activity           mContext;

    public static SDK_AppsFlyer getInstance()
    {
        if( mInstance == null )
        {
            mInstance = new SDK_AppsFlyer();
        }
        return mInstance;
    }

    private static String[][] PERMISSIONS_PACKAGE_DEFAULT = {};
    public  static void init             (String devKey, boolean isDev){ getInstance()._init(devKey, isDev); }
    public  static void trackEvent       (String eventName){ getInstance()._trackEvent(eventName); }
    public  static void trackEvent_AdView(String adType)   { getInstance()._trackEvent_AdView(adType); }
    public  static void trackEvent_AdClick(String adType)  { getInstance()._trackEvent_AdClick(adType); }

    public SDK_AppsFlyer()
    {
        // The activity is read at construction, so the first getInstance call must come after
        // AppActivity has one; startTracking uses this value.
        mContext = AppActivity.getActivity();
    }

    private void _init(String devKey, boolean isDev)
    {
        if( mInited ) return;
        mInited = true;
        mDevKey = devKey;

        // Every callback only writes key/value pairs or the error text to the debug log; nothing
        // is passed back to the game.
        AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                Set<String> keySet = conversionData.keySet();
                for (String key : keySet) {
                    Log.d(TAG, "attribute: " + key + " = " + conversionData.get(key));
                }
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage);
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet())
                    Log.d(TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
            }
            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init(mDevKey, listener, AppApplication.getContext());
        AppsFlyerLib.getInstance().startTracking(mContext);
    }

    private void _trackEvent(String event)
    {
        // An empty map sends the named event with no extra values.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(AppApplication.getContext(), event, eventValue);
    }

    private void _trackEvent_AdView(String adType)
    {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // View and click events differ only in event name; both carry the ad type under this key.
        eventValue.put("af_adrev_ad_type", adType);
        AppsFlyerLib.getInstance().trackEvent(AppApplication.getContext(), "af_ad_view", eventValue);
    }

    private void _trackEvent_AdClick(String adType)
    {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_adrev_ad_type", adType);
        AppsFlyerLib.getInstance().trackEvent(AppApplication.getContext(), "af_ad_click", eventValue);
    }
}
