/*
 * Covers adding apps to the box from the main screen. The phone's apps go from the local list,
 * through the install screen, into a chosen box user. The local list omits system apps, flags apps
 * of another ABI as unsupported, filters on search and reloads on package broadcasts. The install
 * screen refuses a file that is not an APK or is built for another ABI. Each test fakes phone apps
 * in the shadow package manager, backed by real built APK files, before the box starts. Results
 * are passed back between activities by hand.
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
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.zenberia.app.ui.install.BoxInstallActivity;
import com.zenberia.app.ui.local.LocalAppActivity;
import com.zenberia.app.ui.main.MainActivity;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.CaptureFormatter;

/** Adding apps from the main screen: the phone's apps into a chosen box user, and APK files that can't go in. */
@RunWith(RobolectricTestRunner.class)
public class AddAppsTest {
    private static final String NOTES = "org.example.notes";
    private static final String PAINT = "org.example.paint";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The phone has the notes and paint apps; the box has users 0 and 1. */
    @Before
    public void start() throws Exception {
        // The phone apps are installed before the box starts, so the startup scan finds both.
        phoneApp(NOTES, "Notes", 0);
        phoneApp(PAINT, "Paint", 0);
        Boxes.startWithConsent();
        FCore.get().createUser(0);
        FCore.get().createUser(1);
        // The wait makes sure the local app list has loaded before any test uses it.
        Boxes.until(() -> BoxRepository.INSTANCE.getAppList().size() == 2);
    }

    /**
     * A real APK is built so that sourceDir points at a file. The native library paths, if given,
     * are put into that APK, and the flags can mark the app as a system app.
     */
    private void phoneApp(String pkg, String label, int flags, String... nativeLibs) throws Exception {
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = pkg;
        app.applicationInfo.flags = flags;
        app.applicationInfo.sourceDir = Apks.build(tmp.getRoot(), pkg, "", nativeLibs).getPath();
        app.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private static void showsMessage(Activity activity, int message) throws InterruptedException {
        Boxes.message(activity.getWindow().getDecorView(), activity.getString(message));
    }

    private static List<String> localApps() {
        // The list is read under its own lock, and a copy of the package names is returned.
        synchronized (BoxRepository.INSTANCE.getAppList()) {
            return BoxRepository.INSTANCE.getAppList().stream().map(app -> app.packageName).collect(Collectors.toList());
        }
    }

    @Test
    public void theMainMenusAddAppsAddsThePhonesAppsToTheShownUserAndItsGridShowsThem() throws Exception {
        // Setting user 1 first makes the main screen show user 1.
        CaptureFormatter.setUserId(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Boxes.until(() -> main.getViewModel().selectedUser.getValue() != null);
        shadowOf(main).clickMenuItem(R.id.menu_add_app);
        Intent toLocal = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LocalAppActivity.class.getName(), toLocal.getComponent().getClassName());

        LocalAppActivity local = Robolectric.buildActivity(LocalAppActivity.class, toLocal).setup().get();
        // The first tap on the fab and the two row taps pick both apps; the second tap on the fab
        // starts the install screen.
        local.findViewById(R.id.fab).performClick();
        Boxes.list(local, R.id.recyclerView, 2).getChildAt(0).performClick();
        Boxes.list(local, R.id.recyclerView, 2).getChildAt(1).performClick();
        local.findViewById(R.id.fab).performClick();
        Intent toInstall = shadowOf(local).getNextStartedActivityForResult().intent;

        BoxInstallActivity install = Robolectric.buildActivity(BoxInstallActivity.class, toInstall).setup().get();
        Boxes.list(install, R.id.appList, 2);
        // The second row of the user list is user 1.
        Boxes.list(install, R.id.userList, 2).getChildAt(1).performClick();
        install.findViewById(R.id.fab).performClick();
        Boxes.until(() -> FCore.get().isInstalled(NOTES, 1) && FCore.get().isInstalled(PAINT, 1));
        Boxes.until(() -> shadowOf(install).getResultIntent() != null);
        // Only the chosen user receives the apps.
        assertFalse(FCore.get().isInstalled(NOTES, 0));

        // Robolectric does not deliver results between activities, so each result is passed back
        // by hand.
        shadowOf(local).receiveResult(toInstall, shadowOf(install).getResultCode(), shadowOf(install).getResultIntent());
        assertTrue(local.isFinishing());
        shadowOf(main).receiveResult(toLocal, shadowOf(local).getResultCode(), shadowOf(local).getResultIntent());
        Boxes.list(main, R.id.recyclerView, 2);
        // The toolbar keeps naming the user that was shown.
        assertEquals("User 1", main.toolbar.getTitle().toString());
    }

    @Test
    public void theLocalListLeavesOutTheHostAndSystemAppsAndRefusesAppsOfOtherAbis() throws Exception {
        // A system app and an app with only a mips library are added for this test.
        phoneApp("org.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        phoneApp("org.example.mips", "Mips", 0, "lib/mips/libmips.so");
        BoxRepository.initLocalAppList();
        // Three entries are expected, because the system app is left out.
        Boxes.until(() -> localApps().size() == 3);

        // The mips app lists first and is marked unsupported.
        assertEquals(List.of("org.example.mips", NOTES, PAINT), localApps());
        assertFalse(BoxRepository.INSTANCE.getAppList().get(0).isSupport);
        LocalAppActivity local = Robolectric.buildActivity(LocalAppActivity.class).setup().get();
        // Tapping an unsupported app shows the message and starts nothing.
        Boxes.list(local, R.id.recyclerView, 3).getChildAt(0).performClick();
        showsMessage(local, R.string.do_not_support_key_not_found);
        assertEquals(null, shadowOf(local).getNextStartedActivity());
    }

    @Test
    public void searchFiltersTheListAndBackClosesTheSearchThenTheScreen() throws Exception {
        LocalAppActivity local = Robolectric.buildActivity(LocalAppActivity.class).setup().get();
        Boxes.list(local, R.id.recyclerView, 2);
        shadowOf(local).clickMenuItem(R.id.action_search);
        SimpleSearchView search = local.findViewById(R.id.searchView);
        ((TextView) search.getChildAt(0)).setText("paint");
        Boxes.until(() -> local.getFastAdapter().getItemCount() == 1);

        // The first back press closes the search and restores the full list; the second closes the
        // screen with RESULT_OK.
        local.onBackPressed();
        assertEquals(View.GONE, search.getVisibility());
        Boxes.until(() -> local.getFastAdapter().getItemCount() == 2);
        assertFalse(local.isFinishing());
        local.onBackPressed();
        assertTrue(local.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(local).getResultCode());
    }

    @Test
    public void thePhonesAppsAreReloadedWhenOneIsAddedOrRemoved() throws Exception {
        // The main screen is set up before the broadcasts are sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        phoneApp("org.example.chess", "Chess", 0);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.chess")));
        Boxes.until(() -> localApps().contains("org.example.chess"));

        // The package is deleted before the broadcast, so the reload no longer finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.example.chess");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.chess")));
        Boxes.until(() -> localApps().equals(List.of(NOTES, PAINT)));
    }

    @Test
    public void aFileThatIsNoApkOrAnApkForAnotherAbiIsRefusedWithAMessage() throws Exception {
        File text = tmp.newFile("notes.txt");
        Files.write(text.toPath(), "just text".getBytes(StandardCharsets.UTF_8));
        File mips = Apks.build(tmp.newFolder(), "org.example.mips", "", "lib/mips/libmips.so");
        // Both kinds of file go through the same path: the install message is shown and the app
        // list stays empty.
        for (File file : List.of(text, mips)) {
            BoxInstallActivity install = Robolectric.buildActivity(BoxInstallActivity.class,
                    new Intent().putExtra("apkUri", Uri.fromFile(file))).setup().get();
            showsMessage(install, R.string.install_nothing);
            assertEquals(0, ((RecyclerView) install.findViewById(R.id.appList)).getAdapter().getItemCount());
        }
    }
}
