/*
 * A plain class rather than an interface, so a bridge overrides only the events it needs; the
 * signatures match the Activity callbacks that AppActivity forwards.
 */
package org.cocos2dx.javascript.service;

import android.content.Intent;

/**
 * Base of every SDK bridge. SDKManager forwards the activity's lifecycle to these methods, which
 * do nothing unless an SDK overrides them.
 */
public class SDKClass {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
