/*
 * Stores itself for getContext and initializes the Facebook SDK in onCreate, which Android runs
 * once per process before any activity is created.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * The game's application. It starts Facebook's SDK, which SDK_FacebookEvent's logger needs.
 */
public class AppApplication extends Application {
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        FacebookSdk.sdkInitialize(this);
    }
}
