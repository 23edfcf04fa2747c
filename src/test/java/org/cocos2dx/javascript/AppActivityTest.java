/*
 * Checks that lifecycle events reach each ad once through SDKManager, and how
 * SDKBase.checkPermissions picks which permission groups to request.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AppActivityTest extends AppTestBase {
    @Test
    public void lifecycleReachesEachCreatedAdOnceThroughSDKManager() {
        SDK_AdMob.init("app-1", "default", true);
        SDK_AdMob.initRewardVideo("rv-1");
        SDK_TopOn.init("app-1", "key-1", "default", true);
        SDK_TopOn.initInterstitial("it-1");
        // setup() in AppTestBase already ran resume before any ad existed, so the logs start at
        // this first pause; stop logs nothing because AppActivity forwards no onStop.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "resume", "pause", "destroy"), logs("RewardedVideoAd"));
        // Each event appears once in each list; a bridge registered twice would double every line.
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onDestory"), logs("ATInterstitial"));
    }

    @Test
    public void checkPermissionsRequestsEachGroupWhoseFirstPermissionIsNotGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // CAMERA is granted and installs are allowed, so only the first group, whose first
        // permission RECORD_AUDIO is missing, is requested, CAMERA included. The empty group is
        // skipped.
        SDKBase.checkPermissions(new String[][] {{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                {Manifest.permission.REQUEST_INSTALL_PACKAGES}, {Manifest.permission.CAMERA}, {}});
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                request.requestedPermissions);
        assertEquals(1, request.requestCode);

        // With installs disallowed, REQUEST_INSTALL_PACKAGES counts as not granted and its group
        // is requested.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        SDKBase.checkPermissions(new String[][] {{Manifest.permission.REQUEST_INSTALL_PACKAGES}});
        assertArrayEquals(new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
