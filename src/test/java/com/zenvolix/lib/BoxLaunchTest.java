/*
 * Exercises launching, stopping and restarting a box app through FCore. Before each test the
 * engine is started with consent and a generated launcher app is installed into box user 1 only.
 * Process state is read from the process manager singleton, and outgoing service and activity
 * starts are read from the Robolectric application shadow. The proxy activity the launch starts is
 * then built with the same intent, which checks that it finishes and hands on the real target.
 */
package com.zenvolix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import android.app.Activity;

import com.zenvolix.lib.client.proxy.FManifest;
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord;
import com.zenvolix.lib.common.ProcessRecord;
import com.zenvolix.lib.system.server.DaemonService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FActivityThread;
import unnamed.ProcessManagerService;

@RunWith(RobolectricTestRunner.class)
public class BoxLaunchTest {
    private static final String NOTES = "org.example.notes";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FCore core;

    @Before
    public void start() throws Exception {
        // The engine has to be started before FCore.get() is used.
        Boxes.startWithConsent();
        core = FCore.get();
        // The package goes into user 1 only, so user 2 serves as a user without it.
        assertTrue(core.installPackageAsUser(Apks.build(tmp.getRoot(), NOTES, Apks.LAUNCHER), 1).success);
    }

    /**
     * Looks the record up by user, package and process name, with the main process named after the
     * package; it returns null when no such process runs.
     */
    private ProcessRecord process(int userId) {
        return ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(userId, NOTES, NOTES);
    }

    @Test
    public void launchStartsTheSlotProcessAndTheProxyActivityWhichStartsTheTarget() throws Exception {
        assertTrue(core.launchApk(NOTES, 1));

        ProcessRecord record = process(1);
        assertNotNull(record);
        assertEquals(1, record.userId);
        // The app config ties the launched package to the same process slot, fpid, as the record.
        assertEquals(NOTES, FActivityThread.INSTANCE.appConfig.packageName);
        assertEquals(record.fpid, FActivityThread.INSTANCE.appConfig.fpid);
        assertEquals(DaemonService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent proxy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(proxy.getComponent().getClassName(), FManifest.INSTANCE.isProxyActivity(proxy.getComponent().getClassName()));
        // The proxy class is chosen by slot: for fpid 3 the name must end in "P3_0".
        assertTrue(proxy.getComponent().getClassName().endsWith("P" + record.fpid + "_0"));
        // User and target are read back out of the proxy intent, showing that the intent carries
        // both.
        ProxyActivityRecord carried = ProxyActivityRecord.create(proxy);
        assertEquals(1, carried.mUserId);
        assertEquals(NOTES + ".Main", carried.mTarget.getComponent().getClassName());

        // The proxy activity is loaded by its name and created with the very same intent; create()
        // alone is enough for it to finish and start the target.
        Activity proxyActivity = Robolectric.buildActivity(
                Class.forName(proxy.getComponent().getClassName()).asSubclass(Activity.class), proxy).create().get();
        assertTrue(proxyActivity.isFinishing());
        assertEquals(carried.mTarget.getComponent(), shadowOf(proxyActivity).getNextStartedActivity().getComponent());
    }

    @Test
    public void aPackageThatIsNotInstalledIsNotLaunched() {
        // Both failures are covered: a package that is nowhere installed, and an installed package
        // asked for in a user that lacks it; neither leaves a process record or a started
        // activity.
        assertFalse(core.launchApk("org.example.absent", 1));
        assertFalse(core.launchApk(NOTES, 2));
        assertNull(process(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stoppingRemovesTheProcessRecords() throws Exception {
        assertTrue(core.launchApk(NOTES, 1));
        // Stopping one user's package drops its record; stopAllPackages is then checked on a fresh
        // launch.
        core.stopPackage(NOTES, 1);
        assertNull(process(1));

        assertTrue(core.launchApk(NOTES, 1));
        core.stopAllPackages();
        assertNull(process(1));
        assertTrue(ProcessManagerService.ProcessManagerLocator.getInstance().getRunningProcesses(1, NOTES).isEmpty());
    }

    @Test
    public void theCoreSystemRestartsWithItsState() {
        assertTrue(core.launchApk(NOTES, 1));
        // The restart drops running processes but keeps install state, so the package is still
        // installed and launches again.
        core.restartCoreSystem();

        assertNull(process(1));
        assertTrue(core.isInstalled(NOTES, 1));
        assertTrue(core.launchApk(NOTES, 1));
        assertNotNull(process(1));
    }
}
