/*
 * Checks the welcome screen's storage permission flow, with Robolectric standing in for the user.
 * The answer helper runs pending main-looper work and reads the activity's last permission
 * request. When granting, it adds the grant to the shadow application as well, so permission
 * checks agree with the result array. It then feeds the result back through
 * onRequestPermissionsResult and runs the looper again, so that work the activity posts in
 * response, such as starting the main screen, happens before the test asserts.
 */
package com.zenberia.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.view.View;

import com.dual.sep.Boxes;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * Shared by the check in answer and by the grant, so the request and the grant always name the
     * same permission.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static void answer(WelcomeActivity welcome, int grant) {
        // Main-looper work runs first, so a request made from posted work is already recorded when
        // the shadow is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // A denial grants nothing, so later permission checks still see storage as refused.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        // The request's own code and permission list are passed back, so the activity receives a
        // result matching the request it made.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant});
        ShadowLooper.idleMainLooper();
    }

    /** The welcome screen asks for storage; once it is granted, it opens the main screen and closes. */
    @Test
    public void welcomeAsksForStorageAndOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Robolectric records requestPermissions as a started activity with this action; taking it
        // here leaves the main screen's intent as the next one read after the grant.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(welcome).getNextStartedActivity().getAction());

        answer(welcome, PackageManager.PERMISSION_GRANTED);

        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** With storage refused for good, it offers the system settings; declining them still opens the main screen. */
    @Test
    public void refusedStorageOffersTheSettingsAndStillOpensMain() {
        // Registers the storage permission group, with a framework string as its label, in the
        // shadow package manager before the activity is built, so a lookup of that group finds an
        // entry.
        PermissionGroupInfo storage = new PermissionGroupInfo();
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = android.R.string.unknownName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(storage);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        answer(welcome, PackageManager.PERMISSION_DENIED);

        // The settings offer is taken to be the most recently shown dialog, and its text is
        // searched within its window's decor view.
        Dialog settings = ShadowDialog.getLatestDialog();
        View root = settings.getWindow().getDecorView();
        assertTrue(Boxes.shows(root, welcome.getString(com.dual.sep.R.string.permission_to_setting)));
        // Pressing cancel declines the settings; idling the looper afterwards lets posted work
        // start the main screen before the check.
        Boxes.find(root, welcome.getString(com.dual.sep.R.string.cancel)).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
