/*
 * Checks both sides of the user agreement at start. Without consent the engine's context is never
 * the application, or was never set. With consent, via Boxes.startWithConsent, the engine runs as
 * host for com.dual.sep, serves user_manager and lists the one device app that the shadow package
 * manager installs before the restart.
 */
package com.zenberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dual.sep.Boxes;
import com.zenberia.data.BoxRepository;
import com.zenvolix.lib.FCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalAppBean;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void withoutConsentTheEngineStaysStopped() {
        BoxApplication app = (BoxApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.userAgreementAccepted);
        Object engineContext;
        try {
            // getContext throws Kotlin's UninitializedPropertyAccessException when the engine
            // never initialized; that is taken as null, which also passes assertNotSame.
            engineContext = FCore.get().getContext();
        } catch (kotlin.UninitializedPropertyAccessException e) {
            engineContext = null;
        }
        assertNotSame(app, engineContext);
    }

    @Test
    public void withConsentTheEngineStartsAndListsTheDevicesApps() throws Exception {
        PackageInfo device = new PackageInfo();
        device.packageName = "org.example.notes";
        device.applicationInfo = new ApplicationInfo();
        device.applicationInfo.packageName = device.packageName;
        // The source path names no real file, and the test expects the listed bean to have
        // isSupport false.
        device.applicationInfo.sourceDir = "/nonexistent/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(device);

        BoxApplication app = Boxes.startWithConsent();

        assertTrue(app.userAgreementAccepted);
        assertTrue(FCore.isHost());
        assertEquals("com.dual.sep", FCore.getHostPkg());
        assertNotNull(FCore.get().getService("user_manager"));
        // The list fills off the test thread: this polls up to 100 times at 50 ms (about 5 s),
        // then asserts whatever it holds.
        for (int i = 0; i < 100 && BoxRepository.INSTANCE.getAppList().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Holding the list's monitor keeps size() and get(0) from being read across a change made
        // by code that locks the same list.
        synchronized (BoxRepository.INSTANCE.getAppList()) {
            assertEquals(1, BoxRepository.INSTANCE.getAppList().size());
            LocalAppBean bean = BoxRepository.INSTANCE.getAppList().get(0);
            assertEquals("org.example.notes", bean.packageName);
            assertFalse(bean.isSupport);
        }
    }
}
