/*
 * Drives MainActivity's app grid under Robolectric after each test has restarted the app with
 * consent and created box user 0. Apps are built with Apks into a per-test temporary folder and
 * installed into a box user; Boxes.list waits until the grid's adapter has the expected count and
 * lays it out. A tap is checked by draining the application's started activities for a proxy
 * activity and unpacking the ProxyActivityRecord it carries, and permission prompts are answered
 * by calling the activity's onRequestPermissionsResult directly.
 */
package com.zenberia.box;

import static com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.zenberia.app.ui.info.AppInfoActivity;
import com.zenberia.app.ui.main.ChangeUserKt;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.main.UserListViewModel;
import com.zenvolix.lib.FCore;
import com.zenvolix.lib.client.proxy.FManifest;
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** The box app grid of the main screen: the current user's apps, and tapping one. */
@RunWith(RobolectricTestRunner.class)
public class BoxAppGridTest {
    private static final String NOTES = "org.example.notes";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * startWithConsent runs first so that the engine has this test's services before createUser(0)
     * reaches them; every install here targets user 0 unless a test makes user 1.
     */
    @Before
    public void start() {
        Boxes.startWithConsent();
        FCore.get().createUser(0);
    }

    private void install(String pkg, int userId) throws Exception {
        install(pkg, Apks.LAUNCHER, userId);
    }

    private void install(String pkg, String application, int userId) throws Exception {
        // Asserting success here makes a failed build or install fail at once rather than later as
        // a grid with the wrong count.
        assertTrue(FCore.get().installPackageAsUser(Apks.build(tmp.getRoot(), pkg, application), userId).success);
    }

    /**
     * An app that asks for the camera (the uses-permission goes after the application, which Apks fills). The
     * camera is a dangerous permission of the platform, which Robolectric's package manager doesn't list.
     */
    private void installCameraApp() throws Exception {
        // CAMERA is registered as a dangerous permission of the "android" package before the
        // install, so it is already known when the app that asks for it goes in.
        PermissionInfo camera = new PermissionInfo();
        camera.name = Manifest.permission.CAMERA;
        camera.packageName = "android";
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(camera);
        // The appended text closes the application element Apks opened, adds the uses-permission,
        // and opens a second, empty application element that Apks' own closing tag then ends.
        install(NOTES, Apks.LAUNCHER + "</application><uses-permission android:name=\"" + Manifest.permission.CAMERA + "\"/>"
                + "<application android:label=\"Notes\">", 0);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the launch of NOTES into user 0: the started proxy activity carries its launcher activity. */
    private static void assertLaunched() throws InterruptedException {
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] proxy = new Intent[1];
        Boxes.until(() -> {
            // Each poll drains every started intent until null and keeps the last proxy activity
            // among them.
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                // The permission request is started too, as an intent without a component.
                if (next.getComponent() != null && FManifest.INSTANCE.isProxyActivity(next.getComponent().getClassName())) {
                    proxy[0] = next;
                }
            }
            return proxy[0] != null;
        });
        // For NOTES the carried target class is "org.example.notes.Main", and the record must name
        // user 0.
        ProxyActivityRecord carried = ProxyActivityRecord.create(proxy[0]);
        assertEquals(0, carried.mUserId);
        assertEquals(NOTES + ".Main", carried.mTarget.getComponent().getClassName());
    }

    /**
     * The request answered last; it lets answerCameraRequest tell a new request from one it
     * already answered.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** Waits for a new camera request of the tapped app, then answers it as the user would. */
    private void answerCameraRequest(MainActivity activity, int answer) throws InterruptedException {
        // The != compares identity, so a request already answered earlier in the same test does
        // not end the wait.
        Boxes.until(() -> shadowOf(activity).getLastRequestedPermission() != null && shadowOf(activity).getLastRequestedPermission() != answered);
        ShadowActivity.PermissionsRequest request = answered = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Only a grant updates the shadow application's permissions, so its state matches the
        // answer passed on; a denial leaves CAMERA ungranted.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        // Idling the main looper runs the work that onRequestPermissionsResult posted before the
        // test checks its effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aUserWithoutAppsShowsTheEmptyState() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With 0 items the wait passes once an adapter is attached and empty; the empty-state view
        // may show later, hence the second wait.
        Boxes.list(activity, R.id.recyclerView, 0);
        Boxes.until(() -> activity.findViewById(R.id.stateView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void switchingUserReloadsTheGrid() throws Exception {
        install(NOTES, 0);
        // User 1 is created empty, so the grid goes from NOTES alone (1 item) to 0 items after the
        // switch.
        FCore.get().createUser(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Boxes.list(activity, R.id.recyclerView, 1);

        ChangeUserKt.changeUser(new ViewModelProvider(activity).get(UserListViewModel.class), 1);
        Boxes.list(activity, R.id.recyclerView, 0);
    }

    @Test
    public void tappingAnAppThatNeedsNoPermissionLaunchesItInItsUser() throws Exception {
        install(NOTES, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The list comes back laid out at 480x800, so child 0 is the bound row of NOTES.
        Boxes.list(activity, R.id.recyclerView, 1).getChildAt(0).performClick();

        assertLaunched();
        // No permission was requested, since this app's manifest asks for none.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tappingAnAppThatNeedsAPermissionAsksForItAndLaunchesOnceGranted() throws Exception {
        installCameraApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Boxes.list(activity, R.id.recyclerView, 1).getChildAt(0).performClick();
        answerCameraRequest(activity, PackageManager.PERMISSION_GRANTED);

        assertLaunched();
    }

    @Test
    public void aDeniedPermissionOffersToLaunchAnyway() throws Exception {
        installCameraApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Boxes.list(activity, R.id.recyclerView, 1).getChildAt(0).performClick();
        answerCameraRequest(activity, PackageManager.PERMISSION_DENIED);

        // After the denial the latest dialog is expected to be the MaterialDialog whose positive
        // button reads launch_anyway.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.launch_anyway), getActionButton(dialog, WhichButton.POSITIVE).getText().toString());
        getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertLaunched();
    }

    @Test
    public void aLongPressOpensTheAppInfoOfThatApp() throws Exception {
        install(NOTES, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(Boxes.list(activity, R.id.recyclerView, 1).getChildAt(0).performLongClick());

        // The info screen is started for a result, carrying user 0 as "userID" and the package as
        // "IntentPkg".
        Intent info = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(0, info.getIntExtra("userID", -1));
        assertEquals(NOTES, info.getStringExtra("IntentPkg"));
    }

    @Test
    public void tappingAnAppRemovedBehindTheGridShowsTheLaunchFailure() throws Exception {
        install(NOTES, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View item = Boxes.list(activity, R.id.recyclerView, 1).getChildAt(0);
        // The row was bound while NOTES was installed; removing it afterwards leaves a stale row
        // to tap.
        FCore.get().uninstallPackageAsUser(NOTES, 0);

        item.performClick();

        // Waits until some shown TextView under the decor view carries the launchApp text.
        Boxes.until(() -> Boxes.shows(activity.getWindow().getDecorView(), activity.getString(R.string.launchApp)));
    }
}
