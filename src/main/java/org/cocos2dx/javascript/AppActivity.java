/*
 * Keeps the most recently created instance in a static field for getActivity. It forwards resume,
 * pause, destroy and activity results to SDKManager, each after the platform's own handling has
 * run; start and stop are not forwarded.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's activity. The SDK bridges take it from getActivity(), and its lifecycle reaches them
 * through SDKManager.
 */
public class AppActivity extends Activity {
    private static AppActivity mActivity;

    public static Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every create, so getActivity returns null before the first onCreate and the
        // newest instance afterwards.
        mActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
