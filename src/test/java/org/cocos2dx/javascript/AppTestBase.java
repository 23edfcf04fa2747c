/*
 * Tests observe the program only through ShadowLog. js() gathers, in order, the strings logged
 * under Cocos2dxJavascriptJavaBridge.TAG, and logs() gathers any other tag's messages. idle() runs
 * main-looper work so that callbacks land before a test reads them.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test as the app starts: fresh SDK singletons (Robolectric keeps static fields
 * between tests), then AppActivity launched from the manifest's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        for (Class<?> c : new Class<?>[] {SDKManager.class, SDK_AdMob.class, SDK_TopOn.class,
                SDK_GoogleAccount.class, SDK_FacebookEvent.class, SDK_AppsFlyer.class}) {
            // Every listed class must declare a static mInstance field; otherwise getDeclaredField
            // throws and every test fails in setup.
            Field instance = c.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // The null target is allowed because the field is static, so SDKManager and any bridge
            // created lazily the same way start empty.
            instance.set(null, null);
        }
        // setup() runs create, start and resume, so AppActivity.getActivity is set before any test
        // body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** Runs what is posted to the main looper, such as Task listeners. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every JS evaluated so far, in order. */
    protected static List<String> js() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
