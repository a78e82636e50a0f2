/*
 * Covers the box package manager: installing, querying, clearing, uninstalling and reloading
 * packages across box users. Most tests start from a generated APK with a launcher activity, a
 * service and a native library built for the device's ABI. The packages helper lists a user's
 * installed packages and also asserts that each entry carries its PackageInfo. Files are checked
 * on disk through AppPaths: one shared APK and library copy per package, and one data directory
 * per box user. Other tests cover a fresh FPackageManagerService reloading state, installing an
 * app the device already has, rejecting a non-APK file and the async install callback.
 */
package com.zenvolix.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.zenvolix.lib.common.pm.InstallResult;
import com.zenvolix.lib.common.pm.InstalledPackage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.zenvolix.lib.system.server.pm.FPackage;
import unnamed.AppPaths;
import unnamed.FPackageManagerService;

@RunWith(RobolectricTestRunner.class)
public class BoxPackagesTest {
    private static final String NOTES = "org.example.notes";
    /**
     * Adds a Sync service to the launcher manifest, so service queries have something to return.
     */
    private static final String COMPONENTS = Apks.LAUNCHER
            + "<service android:name=\".Sync\"/>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FCore core;
    private File apk;

    @Before
    public void start() throws Exception {
        Boxes.startWithConsent();
        core = FCore.get();
        // The library path uses Build.CPU_ABI, so installing should extract libnotes.so into the
        // package's lib dir.
        apk = Apks.build(tmp.getRoot(), NOTES, COMPONENTS, "lib/" + Build.CPU_ABI + "/libnotes.so");
    }

    private List<String> packages(int userId) {
        List<String> names = new ArrayList<>();
        for (InstalledPackage installed : core.getInstalledApplications(userId)) {
            assertNotNull(installed.packageInfo);
            names.add(installed.packageName);
        }
        return names;
    }

    @Test
    public void anApkIsInstalledIntoTwoUsersQueriedClearedAndUninstalled() throws Exception {
        // Installing the same file into users 0 and 1 yields one package with a single shared APK
        // copy; user 2 gets nothing.
        InstallResult first = core.installPackageAsUser(apk, 0);
        InstallResult second = core.installPackageAsUser(apk, 1);
        assertTrue(first.msg, first.success);
        assertTrue(second.success);
        assertEquals(List.of(NOTES), packages(0));
        assertEquals(List.of(NOTES), packages(1));
        assertEquals(List.of(), packages(2));
        assertTrue(AppPaths.getApkFile(NOTES).isFile());
        assertTrue(new File(AppPaths.getLibDir(NOTES), "libnotes.so").isFile());

        // Only activities and services are requested, and the returned app info must point at the
        // engine's per-user data dir and its own APK copy.
        PackageInfo info = core.getPackageInfo(NOTES, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES, 1);
        assertEquals(3, info.versionCode);
        assertEquals(NOTES + ".Main", info.activities[0].name);
        assertEquals(NOTES + ".Sync", info.services[0].name);
        assertEquals(AppPaths.getDataDir(1, NOTES).getPath(), info.applicationInfo.dataDir);
        assertEquals(AppPaths.getApkFile(NOTES).getPath(), info.applicationInfo.sourceDir);
        assertEquals(NOTES + ".Main", core.getLaunchIntentForPackage(NOTES, 1).getComponent().getClassName());
        assertTrue(core.isInstalled(NOTES, 0));

        // Files are written into both users' data dirs; clearing user 0 must empty its dir but
        // keep the dir itself, and must leave user 1's file alone.
        File saved = new File(AppPaths.getDataDir(0, NOTES), "shared_prefs/notes.xml");
        assertTrue(saved.getParentFile().mkdirs());
        Files.write(saved.toPath(), new byte[]{1});
        File otherUser = new File(AppPaths.getDataDir(1, NOTES), "notes.db");
        Files.write(otherUser.toPath(), new byte[]{1});
        core.clearPackage(NOTES, 0);
        assertFalse(saved.exists());
        assertTrue(AppPaths.getDataDir(0, NOTES).isDirectory());
        assertTrue(otherUser.exists());

        // Uninstalling from one user removes only that user's data dir; the APK stays because user
        // 1 still has the package.
        core.uninstallPackageAsUser(NOTES, 0);
        assertEquals(List.of(), packages(0));
        assertFalse(core.isInstalled(NOTES, 0));
        assertFalse(AppPaths.getDataDir(0, NOTES).exists());
        assertTrue(AppPaths.getApkFile(NOTES).isFile());

        // Once the last user uninstalls, the whole package dir goes and queries return null.
        core.uninstallPackageAsUser(NOTES, 1);
        assertEquals(List.of(), packages(1));
        assertFalse(AppPaths.getPackageDir(NOTES).exists());
        assertNull(core.getPackageInfo(NOTES, 0, 1));
    }

    @Test
    public void installedPackagesSurviveARestartOfTheServerWithTheirFiltersInOrder() throws Exception {
        // One activity with two filters, VIEW declared before SEND, so the reload can be checked
        // to keep their order.
        File twoFilters = Apks.build(tmp.getRoot(), "org.example.reader", "<activity android:name=\".Open\">"
                + "<intent-filter><action android:name=\"android.intent.action.VIEW\"/></intent-filter>"
                + "<intent-filter><action android:name=\"android.intent.action.SEND\"/></intent-filter></activity>");
        assertTrue(core.installPackageAsUser(twoFilters, 3).success);
        int uid = core.getPackageInfo("org.example.reader", 0, 3).applicationInfo.uid;

        // A new service instance reads the saved state in systemReady, which stands in for a
        // server restart.
        FPackageManagerService restarted = new FPackageManagerService();
        restarted.systemReady();

        assertTrue(restarted.isPackageAvailable(3, "org.example.reader"));
        // Android's per-user uid is userId * 100000 plus the app id, so the remainder recovers the
        // app id: for user 3 and app id 10050, 310050 % 100000 = 10050.
        assertEquals(uid, restarted.getPackageUid(3, "org.example.reader") % 100000);
        FPackage.ParsedActivity open = restarted.getPackageSettings("org.example.reader").pkg.activities.get(0);
        assertEquals("android.intent.action.VIEW", open.intents.get(0).filter.getAction(0));
        assertEquals("android.intent.action.SEND", open.intents.get(1).filter.getAction(0));
    }

    @Test
    public void deletingABoxUserRemovesItsApps() {
        // Installs come before createUser here; deleting user 2 must uninstall only there, and
        // deleting the last user must remove the package's files.
        assertTrue(core.installPackageAsUser(apk, 1).success);
        assertTrue(core.installPackageAsUser(apk, 2).success);
        core.createUser(1);
        core.createUser(2);

        core.deleteUser(2);
        assertFalse(core.isInstalled(NOTES, 2));
        assertTrue(core.isInstalled(NOTES, 1));
        core.deleteUser(1);
        assertFalse(AppPaths.getPackageDir(NOTES).exists());
    }

    @Test
    public void anAppTheDeviceHasIsInstalledByName() {
        // The device's package manager is given the app, with its sourceDir pointing at the built
        // APK.
        PackageInfo device = new PackageInfo();
        device.packageName = NOTES;
        device.applicationInfo = new ApplicationInfo();
        device.applicationInfo.packageName = NOTES;
        device.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(device);

        InstallResult result = core.installPackageAsUser(NOTES, 0);

        assertTrue(result.msg, result.success);
        assertEquals(List.of(NOTES), packages(0));
        // An app installed by name is not copied; its info keeps the device's sourceDir.
        assertFalse(AppPaths.getApkFile(NOTES).exists());
        assertEquals(apk.getPath(), core.getPackageInfo(NOTES, 0, 0).applicationInfo.sourceDir);
    }

    @Test
    public void aFileThatIsNotAnApkInstallsNothing() throws Exception {
        // The file has an .apk name but is not a zip, so the name alone doesn't make it an APK.
        File notApk = tmp.newFile("notes.apk");
        Files.write(notApk.toPath(), "not a zip".getBytes());

        InstallResult result = core.installPackageAsUser(notApk, 0);

        assertFalse(result.success);
        assertTrue(result.msg, result.msg.startsWith("Not a valid APK"));
        assertEquals(List.of(), packages(0));
        // File.list returns null when the directory doesn't exist, so this checks that data/app
        // was never created.
        assertArrayEquals(null, new File(AppPaths.rootDir(), "data/app").list());
    }

    @Test
    public void anAsyncInstallAnswersOnTheMainThread() throws Exception {
        // One-element arrays let the lambda store the result and the calling thread.
        InstallResult[] answer = new InstallResult[1];
        Thread[] thread = new Thread[1];
        core.installPackageAsUserAsync(apk, 4, result -> {
            answer[0] = result;
            thread[0] = Thread.currentThread();
        });
        // Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each time so a
        // callback posted there can run.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(answer[0].success);
        // The callback must have run on the main looper's thread, not on the worker.
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertEquals(List.of(NOTES), packages(4));
    }

    @Test
    public void anAppTheDeviceLacksIsNotInstalled() {
        // A name the device doesn't have fails, and the result still names the package.
        InstallResult result = core.installPackageAsUser("org.example.absent", 0);
        assertFalse(result.success);
        assertEquals("org.example.absent", result.packageName);
    }
}
