package com.dual.sep;

import android.app.Application;

import com.zenberia.BoxApplication;
import com.zenvolix.lib.FCore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.KvStore;

/** Test helper: the app as it starts once the user agreement has been accepted. */
public final class Boxes {
    private Boxes() {
    }

    /** Accepts the agreement, then starts the app again, as Android does on the next launch. */
    public static BoxApplication startWithConsent() {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.mmkv().encode("key_show_useragreement", true);
        BoxApplication restarted = new BoxApplication();
        restarted.attachBaseContext(app.getBaseContext());
        restarted.onCreate();
        ShadowLooper.idleMainLooper();
        // Robolectric keeps static state between tests: reaching the server now starts this test's services
        // before any locator could hand out the previous test's.
        FCore.get().getService("user_manager");
        return restarted;
    }
}
