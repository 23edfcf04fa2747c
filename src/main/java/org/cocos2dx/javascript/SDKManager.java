/*
 * A lazily created singleton whose list keeps registration order; each lifecycle method loops over
 * that list and calls the same method on every bridge.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import org.cocos2dx.javascript.service.SDKClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every registered SDK, each once, and forwards AppActivity's lifecycle to them.
 */
public class SDKManager {
    private static SDKManager mInstance;
    private final List<SDKClass> mSdks = new ArrayList<SDKClass>();

    public static SDKManager getInstance() {
        if(mInstance == null) mInstance = new SDKManager();
        return mInstance;
    }

    public void registerSdk(SDKClass sdk) {
        // contains compares with equals, which SDKClass does not override, so registering the same
        // object again is ignored and each event reaches it once.
        if(!mSdks.contains(sdk)) mSdks.add(sdk);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdk : mSdks) sdk.onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        for (SDKClass sdk : mSdks) sdk.onResume();
    }

    public void onPause() {
        for (SDKClass sdk : mSdks) sdk.onPause();
    }

    public void onDestroy() {
        for (SDKClass sdk : mSdks) sdk.onDestroy();
    }
}
