/*
 * Checks that component rules stored in the database take effect once BoxConfigLoader.loadRule
 * hands them to the engine. One APK with an activity, a service, a receiver and a provider is
 * installed into users 0 and 1. Rules for all four components are stored for user 1 only. User 1
 * must then refuse to launch, bind or deliver to the app and block its provider, while user 0
 * behaves normally. The process check goes through the process manager, looking up a process named
 * after the package.
 */
package com.zenberia.info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.zenberia.app.config.BoxConfigLoader;
import com.zenberia.data.BoxDatabase;
import com.zenberia.data.bean.db.RuleBean;
import com.zenvolix.lib.FCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.ActivityManagerHolder;
import unnamed.ProcessManagerService;
import unnamed.ProviderBlackList;

/** The component rules the app stores, as a box process loads them: the engine refuses what was switched off. */
@RunWith(RobolectricTestRunner.class)
public class ComponentRuleTest {
    private static final String APP = "org.example.ruled";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static boolean running(int userId) {
        return ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(userId, APP, APP) != null;
    }

    @Test
    public void eachKindSwitchedOffInOneUserIsRefusedThereOnly() throws Exception {
        Boxes.startWithConsent();
        FCore.get().createUser(0);
        FCore.get().createUser(1);
        File apk = Apks.build(tmp.getRoot(), APP, Apks.LAUNCHER
                + "<service android:name=\".Sync\"/><receiver android:name=\".Boot\"/>"
                + "<provider android:name=\".Store\" android:authorities=\"org.example.ruled.store\"/>");
        assertTrue(FCore.get().installPackageAsUser(apk, 0).success);
        assertTrue(FCore.get().installPackageAsUser(apk, 1).success);
        // as the component pages store them: 97 activity, 115 service, 98 receiver, 99 provider
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 1, 97, APP, APP + ".Main"));
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 1, 115, APP, APP + ".Sync"));
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 1, 98, APP, APP + ".Boot"));
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 1, 99, APP, APP + ".Store"));
        // A rule of type 201 for the same user is stored alongside the component rules.
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 1, 201, APP, ""));

        // Without this load the stored rules would not reach the engine.
        BoxConfigLoader.loadRule();

        // A switched-off activity makes the launch throw ActivityNotFoundException.
        assertThrows(ActivityNotFoundException.class, () -> FCore.get().launchApk(APP, 1));
        ActivityManagerHolder.get().resolveComponent(new Intent().setClassName(APP, APP + ".Sync"), null, 1);
        ActivityManagerHolder.get().sendBroadcastIntent(new Intent("org.example.PING").setClassName(APP, APP + ".Boot"), 1);
        // Neither resolving the service nor the broadcast to the receiver starts the app's process
        // in user 1.
        assertFalse(running(1));
        assertTrue(ProviderBlackList.INSTANCE.isBlocked(1, APP, APP, APP + ".Store"));

        // User 0 has no rules, so its provider is not blocked.
        assertFalse(ProviderBlackList.INSTANCE.isBlocked(0, APP, APP, APP + ".Store"));
        ActivityManagerHolder.get().resolveComponent(new Intent().setClassName(APP, APP + ".Sync"), null, 0);
        // In user 0, resolving the service alone is enough to start the process.
        assertTrue(running(0));
        assertTrue(FCore.get().launchApk(APP, 0));
    }
}
