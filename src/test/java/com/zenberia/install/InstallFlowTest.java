/*
 * Exercises, under Robolectric, how an app from the device gets into the box: LocalAppActivity
 * lists device packages and hands package names, or a picked APK Uri, to BoxInstallActivity
 * through intent extras, and BoxInstallActivity installs into the checked box user and reports a
 * result back. Every test starts from the same fixture: a fake Notes package registered with the
 * shadow package manager, the engine started with consent, and box user 0 created. Robolectric
 * only records the activities a screen starts, so each next screen is built by hand from the
 * recorded intent. Results are awaited by polling with Boxes.until or by idling the main looper
 * before asserting.
 */
package com.zenberia.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.zenberia.app.ui.install.BoxInstallActivity;
import com.zenberia.app.ui.install.progress.InstallProgressFragment;
import com.zenberia.app.ui.local.LocalAppActivity;
import com.zenberia.data.BoxRepository;
import com.zenvolix.lib.FCore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Adding a phone app into the box: the local apps list, choosing box users, and the install's progress. */
@RunWith(RobolectricTestRunner.class)
public class InstallFlowTest {
    /**
     * Package name of the APK the fixture registers on the device, reused by the tests that
     * install it.
     */
    private static final String NOTES = "org.example.notes";

    /**
     * A fresh directory for each test's built APK files, deleted by JUnit after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The phone has the notes app; the app starts with box user 0. */
    @Before
    public void start() throws Exception {
        // The APK's path becomes sourceDir below, so the device listing points at a real file that
        // the box install can read.
        File apk = Apks.build(tmp.getRoot(), NOTES, "");
        PackageInfo device = new PackageInfo();
        device.packageName = NOTES;
        device.applicationInfo = new ApplicationInfo();
        device.applicationInfo.packageName = NOTES;
        device.applicationInfo.sourceDir = apk.getPath();
        // nonLocalizedLabel is the plain label the list rows show as the title "Notes".
        device.applicationInfo.nonLocalizedLabel = "Notes";
        // Registering with the shadow package manager makes the package visible to the app's own
        // package queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(device);
        // The engine is started before any FCore call, and user 0 is created so the install screen
        // has a box user to check.
        Boxes.startWithConsent();
        FCore.get().createUser(0);
        // Waits until the repository's app list holds the one device app, so no test sees a list
        // that is still loading.
        Boxes.until(() -> BoxRepository.INSTANCE.getAppList().size() == 1);
    }

    @Test
    public void thePhonesAppsAreListedAndTappingOneOpensTheInstallScreenWithIt() throws Exception {
        // userID 0 goes in the extras; the test checks that the same value is passed on to the
        // install screen.
        LocalAppActivity activity = Robolectric.buildActivity(LocalAppActivity.class,
                new Intent().putExtra("userID", 0)).setup().get();

        // Asks for the list with exactly one row, the Notes fixture.
        RecyclerView apps = Boxes.list(activity, R.id.recyclerView, 1);
        assertEquals("Notes", ((TextView) apps.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Outside selection mode a single tap starts the install at once for that one package.
        apps.getChildAt(0).performClick();

        // getNextStartedActivity removes the recorded intent, so each later call sees only newer
        // starts.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BoxInstallActivity.class.getName(), started.getComponent().getClassName());
        // pkgList is a string ArrayList extra even when it holds a single package.
        assertEquals(List.of(NOTES), started.getStringArrayListExtra("pkgList"));
        assertEquals(0, started.getIntExtra("userID", -1));
    }

    @Test
    public void inSelectionModeTheFabInstallsTheSelectedAppsAndBackLeavesIt() throws Exception {
        // Built without a userID extra, unlike the test above.
        LocalAppActivity activity = Robolectric.buildActivity(LocalAppActivity.class).setup().get();
        RecyclerView apps = Boxes.list(activity, R.id.recyclerView, 1);
        View fab = activity.findViewById(R.id.fab);

        // The first fab click only enters selection mode, so the row tap below selects the row
        // instead of starting anything.
        fab.performClick();
        apps.getChildAt(0).performClick();
        // No started activity proves the tap selected rather than launched.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // In selection mode the toolbar title is the number of selected rows, here "1".
        assertEquals("1", activity.toolbar.getTitle().toString());
        // A second fab click with a selection starts the install with the selected package names.
        fab.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(List.of(NOTES), started.getStringArrayListExtra("pkgList"));

        // Back while selecting leaves the mode and clears the selection instead of finishing the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getAdapterSelectHelper().getSelections().size());
        // A plain tap launching again proves that selection mode really ended.
        Boxes.list(activity, R.id.recyclerView, 1).getChildAt(0).performClick();
        assertEquals(List.of(NOTES), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringArrayListExtra("pkgList"));
    }

    @Test
    public void anApkFileChosenFromTheMenuIsInstalledIntoTheCheckedUser() throws Exception {
        LocalAppActivity activity = Robolectric.buildActivity(LocalAppActivity.class).setup().get();
        // The menu item opens a document picker for a result rather than the install screen
        // itself.
        shadowOf(activity).clickMenuItem(R.id.action_install_apk_or_xapk);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A second package, org.example.paint, so its install can be told apart from the Notes
        // fixture.
        Uri apk = Uri.fromFile(Apks.build(tmp.newFolder(), "org.example.paint", ""));
        // receiveResult feeds the picked Uri back as if the picker had returned it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(apk));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BoxInstallActivity.class.getName(), started.getComponent().getClassName());
        // A picked file travels in the apkUri extra instead of pkgList.
        assertEquals(apk, started.getParcelableExtra("apkUri"));
        BoxInstallActivity install = Robolectric.buildActivity(BoxInstallActivity.class, started).setup().get();
        RecyclerView apps = Boxes.list(install, R.id.appList, 1);
        assertEquals("Notes", ((TextView) apps.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // A box user has to be checked before the fab installs; this checks the only one, user 0.
        Boxes.list(install, R.id.userList, 1).getChildAt(0).performClick();
        install.findViewById(R.id.fab).performClick();
        // Polls until the engine reports the picked package installed for user 0.
        Boxes.until(() -> FCore.get().isInstalled("org.example.paint", 0));
    }

    @Test
    public void afterAnInstallTheLocalAppsScreenClosesWithOk() {
        LocalAppActivity activity = Robolectric.buildActivity(LocalAppActivity.class).setup().get();
        // startInstall launches the install screen for a result, so that result can come back
        // through receiveResult.
        activity.startInstall(new ArrayList<>(List.of(NOTES)));
        Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;

        // An OK result without RESULT_EXTRA leaves the screen open; only the extra set to true
        // closes it with RESULT_OK.
        shadowOf(activity).receiveResult(install, Activity.RESULT_OK, new Intent());
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(install, Activity.RESULT_OK,
                new Intent().putExtra(InstallProgressFragment.RESULT_EXTRA, true));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void checkingABoxUserAndTappingTheFabInstallsTheAppAndShowsTheResult() throws Exception {
        // A mutable ArrayList because putStringArrayListExtra accepts only that type.
        ArrayList<String> pkgList = new ArrayList<>(List.of(NOTES));
        BoxInstallActivity activity = Robolectric.buildActivity(BoxInstallActivity.class,
                new Intent().putExtra("userID", 0).putStringArrayListExtra("pkgList", pkgList)).setup().get();
        Boxes.list(activity, R.id.appList, 1);
        RecyclerView users = Boxes.list(activity, R.id.userList, 1);
        View fab = activity.findViewById(R.id.fab);
        // The fab stays hidden until a box user is checked.
        assertEquals(View.GONE, fab.getVisibility());

        users.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Runs the posted install work and the UI updates before the assertions below.
        ShadowLooper.idleMainLooper();

        assertTrue(FCore.get().isInstalled(NOTES, 0));
        // After the install the progress list holds two rows, and the second carries the per-user
        // result, starting with "User 0: ".
        RecyclerView rows = Boxes.list(activity, R.id.recyclerView, 2);
        String finished = ((TextView) rows.getChildAt(1).findViewById(R.id.text_view)).getText().toString();
        assertTrue(finished, finished.startsWith("User 0: "));
        // RESULT_OK with RESULT_EXTRA true is exactly what LocalAppActivity needs before it
        // closes, as the test above shows.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(InstallProgressFragment.RESULT_EXTRA, false));
    }
}
