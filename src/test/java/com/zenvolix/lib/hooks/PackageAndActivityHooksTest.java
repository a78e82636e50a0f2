/*
 * Checks how package-manager, activity-manager and service calls from a box app are split between
 * the box and the real system. Calls about a package installed in the box (NOTES, user 1) are
 * answered by the box, and app.real, the record of calls that reached the real service, stays
 * empty; calls about other packages go through to the real service. Activity starts become starts
 * of a proxy activity that carries the target. Starts and binds of the box app's own EchoService
 * run in this process, with FActivityThread.boundApplication set for the test and cleared in
 * finally.
 */
package com.zenvolix.lib.hooks;

import static com.zenvolix.lib.hooks.BoxApp.NOTES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;

import com.dual.sep.Boxes;
import com.zenberia.app.config.BoxConfigLoader;
import com.zenberia.data.BoxDatabase;
import com.zenberia.data.bean.db.RuleBean;
import com.zenvolix.lib.ApplicationInfoCache;
import com.zenvolix.lib.FCore;
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppPaths;
import unnamed.FActivityThread;
import unnamed.IProcessManager;
import unnamed.ProcessManagerService;

@RunWith(RobolectricTestRunner.class)
public class PackageAndActivityHooksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxApp app;

    @Before
    public void start() throws Exception {
        app = new BoxApp(tmp.getRoot());
    }

    @Test
    public void theBoxAnswersForItsPackagesAndTheRealServiceForOthers() throws Throwable {
        // versionCode 3 and a data folder under the box's user 1 show the answer came from the
        // box's copy of the package, not from the real package manager.
        PackageInfo info = (PackageInfo) app.call("android.content.pm.IPackageManager", "getPackageInfo", NOTES, 0L, 0);
        assertEquals(3, info.versionCode);
        assertEquals(AppPaths.getDataDir(1, NOTES).getPath(), info.applicationInfo.dataDir);
        ParceledListSlice<ResolveInfo> found = (ParceledListSlice<ResolveInfo>) app.call("android.content.pm.IPackageManager",
                "queryIntentActivities", new Intent().setPackage(NOTES), null, 0L, 0);
        assertEquals(NOTES + ".Main", found.getList().get(0).activityInfo.name);
        // Both box queries above must have been answered with no call reaching the real service.
        assertTrue(app.real.isEmpty());

        // A package outside the box goes to the real service, which answers null here; its package
        // name is the first argument the real service receives.
        assertNull(app.call("android.content.pm.IPackageManager", "getPackageInfo", "org.example.outside", 0L, 0));
        assertEquals("org.example.outside", app.lastReal()[0]);
    }

    @Test
    public void aBoxActivityStartsAsTheProxyActivity() throws Throwable {
        Intent main = new Intent().setClassName(NOTES, NOTES + ".Main");
        // The same Main intent goes through both the task manager and the activity manager entry
        // points, and each must report success without reaching the real service.
        assertEquals(ActivityManager.START_SUCCESS, app.call("android.app.IActivityTaskManager", "startActivity",
                null, NOTES, null, main, null, null, null, 0, 0, null, null));
        assertEquals(ActivityManager.START_SUCCESS, app.call("android.app.IActivityManager", "startActivity",
                null, NOTES, main, null, null, null, 0, 0, null, null));
        assertTrue(app.real.isEmpty());
        // Two starts queued two activities; each must carry user 1 and the original component,
        // read back through ProxyActivityRecord.create.
        for (int i = 0; i < 2; i++) {
            ProxyActivityRecord carried = ProxyActivityRecord.create(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(1, carried.mUserId);
            assertEquals(main.getComponent(), carried.mTarget.getComponent());
        }

        // Even with the real service answering with the host package, the box app must see NOTES
        // as its calling package.
        app.answer = FCore.getHostPkg();
        assertEquals(NOTES, app.call("android.app.IActivityClientController", "getCallingPackage", (Object) null));
    }

    @Test
    public void theBoxAppsOwnServiceBindingReachesItsConnection() throws Throwable {
        CountDownLatch connected = new CountDownLatch(1);
        IBinder[] bound = new IBinder[1];
        IServiceConnection connection = new IServiceConnection.Stub() {
            @Override
            public void connected(ComponentName name, IBinder service, boolean dead) {
                bound[0] = service;
                connected.countDown();
            }
        };
        // Cleared in finally so no later test inherits it.
        FActivityThread.boundApplication = RuntimeEnvironment.getApplication();
        try {
            Intent intent = new Intent().setClassName(NOTES, EchoService.class.getName());
            app.call("android.app.IActivityManager", "bindService", null, null, intent, null, connection, 0L, NOTES, 0);
            // The connection is called back on another thread, so the test waits up to ten
            // seconds; the descriptor "echo" shows the binder is EchoService's own.
            assertTrue(connected.await(10, TimeUnit.SECONDS));
            assertEquals("echo", bound[0].getInterfaceDescriptor());
        } finally {
            FActivityThread.boundApplication = null;
        }
    }

    @Test
    public void theBoxAppsOwnServiceStartsInItsProcessUnlessSwitchedOff() throws Throwable {
        Intent intent = new Intent().setClassName(NOTES, EchoService.class.getName());
        IProcessManager processes = ProcessManagerService.ProcessManagerLocator.getInstance();
        FActivityThread.boundApplication = RuntimeEnvironment.getApplication();
        try {
            // Boxes.until polls until the box reports a process named NOTES for NOTES in user 1;
            // killing it then lets the second start show whether a new process appears.
            assertNull(app.call("android.app.IActivityManager", "startService", null, intent, null, false, NOTES, null, 1));
            Boxes.until(() -> processes.getProcessByName(1, NOTES, NOTES) != null);
            processes.killPackageProcesses(1, NOTES);

            // Inserts a rule naming NOTES and EchoService and reloads the rules; after that the
            // same start must leave no process even a second later, and still not reach the real
            // service.
            BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 1, 115, NOTES, EchoService.class.getName()));
            BoxConfigLoader.loadRule();
            assertNull(app.call("android.app.IActivityManager", "startService", null, intent, null, false, NOTES, null, 1));
            // A fixed wait, since there is nothing to poll for when no process is expected.
            Thread.sleep(1000);
            assertNull(processes.getProcessByName(1, NOTES, NOTES));
            assertTrue(app.real.isEmpty());
        } finally {
            FActivityThread.boundApplication = null;
        }
    }

    @Test
    public void aServiceOutsideTheBoxIsBoundByTheSystemWithTheCallersConnection() throws Throwable {
        ComponentName[] names = new ComponentName[1];
        IServiceConnection connection = new IServiceConnection.Stub() {
            @Override
            public void connected(ComponentName name, IBinder service, boolean dead) {
                names[0] = name;
            }
        };
        Intent outside = new Intent().setClassName("org.example.outside", "org.example.outside.Sync");
        // For a service outside the box, the real bindService gets the intent unchanged at index 2
        // and a connection at index 4.
        app.call("android.app.IActivityManager", "bindService", null, null, outside, null, connection, 0L, NOTES, 0);
        assertEquals(outside, app.lastReal()[2]);
        ((IServiceConnection) app.lastReal()[4]).connected(new ComponentName("android", "Stub"), new Binder(), false);
        assertEquals(outside.getComponent(), names[0]);
    }

    @Test
    public void theApplicationInfoCacheAnswersForTheBoxAppsUser() throws Exception {
        // NOTES must be launched in user 1 first; the cache query about NOTES below relies on
        // that.
        assertTrue(FCore.get().launchApk(NOTES, 1));
        // ApplicationInfoQuery is a hidden nested class of PackageManager, so it is built by
        // reflection from a package name, flags and a user id.
        Constructor<?> query = Class.forName("android.content.pm.PackageManager$ApplicationInfoQuery")
                .getDeclaredConstructor(String.class, long.class, int.class);
        query.setAccessible(true);
        ApplicationInfoCache cache = new ApplicationInfoCache((android.os.IInterface) ActivityThread.getPackageManager());

        // For NOTES, recompute answers with the box data folder; for the host package it keeps the
        // host application's uid, so only box packages are redirected.
        ApplicationInfo info = (ApplicationInfo) cache.recompute(query.newInstance(NOTES, 0L, 0));
        assertEquals(AppPaths.getDataDir(1, NOTES).getPath(), info.dataDir);
        assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo().uid,
                ((ApplicationInfo) cache.recompute(query.newInstance(FCore.getHostPkg(), 0L, 0))).uid);
    }
}
