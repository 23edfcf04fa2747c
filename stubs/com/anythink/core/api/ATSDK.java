package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TopOn's SDK (an ad service, not rebuilt; no ad is fetched). A load succeeds for a
 * non-empty placement id after init, and fails with an AdError otherwise.
 */
public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean sInited = false;

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking");
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    public static void init(Context context, String appId, String appKey) {
        sInited = true;
    }

    /** The error that a load of placementId fails with, or null when the load succeeds. */
    public static AdError loadError(String placementId) {
        // This helper exists only in this stub; the real SDK reports load results to listeners
        // after a network request.
        if (!sInited) return new AdError("3001", "SDK is not initialized");
        if (placementId == null || placementId.isEmpty()) return new AdError("3002", "Placement id is empty");
        return null;
    }
}
