/*
 * Shared base for the game's native ad bridges. Each subclass registers itself with SDKManager
 * when constructed and names a JavaScript target object. It then reports events to script by
 * building a call on that target and running it on the Cocos2d-x GL thread. The class also checks
 * groups of Android permissions and can run work on the main thread through the stored activity.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SDKBase extends SDKClass {
    protected Activity mContext = null;
    protected String mJsTargetCode;

    protected SDKBase() {
        SDKManager.getInstance().registerSdk(this);
    }

    protected void setJsTargetCode(String code) {
        mJsTargetCode = code;
    }

    // android permission
    // beg
    public static void checkPermissions(String[][] necessaryPermissions) {
        Activity activity = AppActivity.getActivity();
        for (String[] permissions : necessaryPermissions) {
            boolean needsRequest = false;
            // Only the first permission of each group is checked. If it is missing, the whole
            // group is requested with request code 1; empty groups are skipped.
            if (permissions.length <= 0)
                continue;
            String firstPermission = permissions[0];
            // The install-packages permission is checked through canRequestPackageInstalls, which
            // exists from API 26. On older releases needsRequest stays false.
            if (firstPermission.equals(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    needsRequest = !activity.getPackageManager().canRequestPackageInstalls();
            }
            else {
                needsRequest = ActivityCompat.checkSelfPermission(activity, firstPermission) != PackageManager.PERMISSION_GRANTED;
            }
            if (needsRequest) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        }
    }
    // end

    protected String toJsString(String content) {
        // For example, abc becomes 'abc'.
        return "'" + content + "'";
    }
    protected void callJS(String functionName) {
        callJS(functionName, null);
    }
    protected void callJS(String functionName, String[] objValues) {
        String value_jsparam = "";
        if(objValues != null && objValues.length > 0) {
            int len = objValues.length;
            for (int i = 0; i < len; i++) {
                value_jsparam += objValues[i];
                if(i < len - 1) {
                    value_jsparam += ",";
                }
            }
        }
        // Arguments are joined raw. With target _Global.sdkAgent, name onX and values {"3",
        // "'a'"}, the code is _Global.sdkAgent.onX(3,'a'); so string values must already be
        // quoted, for example with toJsString.
        String value_jsCode = mJsTargetCode + "." + functionName + "(" + value_jsparam + ");";
        Cocos2dxHelper.runOnGLThread(new MyJSRunnable(value_jsCode));
    }
    class MyJSRunnable implements Runnable {
        public String mJsCode;
        public MyJSRunnable(String c) {
            mJsCode = c;
        }
        @Override
        public void run() {
            if(mJsCode == null) {
                return;
            }
            Cocos2dxJavascriptJavaBridge.evalString(mJsCode);
        }
    }

    protected void runOnMainThread(Runnable r) {
        // mContext must be set when this is called off the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mContext.runOnUiThread(r);
        }
        else {
            r.run();
        }
    }
}
