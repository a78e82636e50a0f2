/*
 * Acts as a trampoline activity with no UI. It finishes itself at once, rebuilds a
 * ProxyPendingRecord from its launching intent and, if the client application is already bound,
 * starts the record's target intent from the application context in a new task. The fifty nested
 * subclasses P0 to P49 add no behavior; each is a distinct class that shares this logic.
 */
package com.zenvolix.lib.client.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvolix.lib.client.proxy.record.ProxyPendingRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FActivityThread;
import unnamed.Logger3;

public class ProxyPendingActivity extends Activity {
    public static final String TAG = "ProxyPendingActivity";
    public static final Companion Companion = new Companion(null);

    public static final class P0 extends ProxyPendingActivity {}
    public static final class P1 extends ProxyPendingActivity {}
    public static final class P2 extends ProxyPendingActivity {}
    public static final class P3 extends ProxyPendingActivity {}
    public static final class P4 extends ProxyPendingActivity {}
    public static final class P5 extends ProxyPendingActivity {}
    public static final class P6 extends ProxyPendingActivity {}
    public static final class P7 extends ProxyPendingActivity {}
    public static final class P8 extends ProxyPendingActivity {}
    public static final class P9 extends ProxyPendingActivity {}
    public static final class P10 extends ProxyPendingActivity {}
    public static final class P11 extends ProxyPendingActivity {}
    public static final class P12 extends ProxyPendingActivity {}
    public static final class P13 extends ProxyPendingActivity {}
    public static final class P14 extends ProxyPendingActivity {}
    public static final class P15 extends ProxyPendingActivity {}
    public static final class P16 extends ProxyPendingActivity {}
    public static final class P17 extends ProxyPendingActivity {}
    public static final class P18 extends ProxyPendingActivity {}
    public static final class P19 extends ProxyPendingActivity {}
    public static final class P20 extends ProxyPendingActivity {}
    public static final class P21 extends ProxyPendingActivity {}
    public static final class P22 extends ProxyPendingActivity {}
    public static final class P23 extends ProxyPendingActivity {}
    public static final class P24 extends ProxyPendingActivity {}
    public static final class P25 extends ProxyPendingActivity {}
    public static final class P26 extends ProxyPendingActivity {}
    public static final class P27 extends ProxyPendingActivity {}
    public static final class P28 extends ProxyPendingActivity {}
    public static final class P29 extends ProxyPendingActivity {}
    public static final class P30 extends ProxyPendingActivity {}
    public static final class P31 extends ProxyPendingActivity {}
    public static final class P32 extends ProxyPendingActivity {}
    public static final class P33 extends ProxyPendingActivity {}
    public static final class P34 extends ProxyPendingActivity {}
    public static final class P35 extends ProxyPendingActivity {}
    public static final class P36 extends ProxyPendingActivity {}
    public static final class P37 extends ProxyPendingActivity {}
    public static final class P38 extends ProxyPendingActivity {}
    public static final class P39 extends ProxyPendingActivity {}
    public static final class P40 extends ProxyPendingActivity {}
    public static final class P41 extends ProxyPendingActivity {}
    public static final class P42 extends ProxyPendingActivity {}
    public static final class P43 extends ProxyPendingActivity {}
    public static final class P44 extends ProxyPendingActivity {}
    public static final class P45 extends ProxyPendingActivity {}
    public static final class P46 extends ProxyPendingActivity {}
    public static final class P47 extends ProxyPendingActivity {}
    public static final class P48 extends ProxyPendingActivity {}
    public static final class P49 extends ProxyPendingActivity {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is called before any check, so the activity closes on every path, including both
        // early returns.
        finish();
        FActivityThread aThread = FActivityThread.INSTANCE;

        // Without a bound application there is no class loader for the target's extras, so the
        // request is dropped silently.
        if (aThread.boundApplication == null) {
            return;
        }

        // Parses the launching intent; a record whose mTarget is null leaves nothing to launch.
        ProxyPendingRecord proxyPendingRecord = ProxyPendingRecord.Companion.create(getIntent());
        Logger3.log(TAG, String.valueOf(proxyPendingRecord));
        if (proxyPendingRecord.mTarget == null) {
            return;
        }

        // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context,
        // which is not an activity; without the flag Android refuses the start and throws.
        proxyPendingRecord.mTarget.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are unmarshalled with the bound application's class loader, so that its own
        // parcelable types resolve.
        proxyPendingRecord.mTarget.setExtrasClassLoader(
                aThread.boundApplication.getClassLoader());
        getApplicationContext().startActivity(proxyPendingRecord.mTarget);

    }

    /**
     * Holds no state; a single instance is built through the marker constructor for the static
     * Companion field.
     */
    public static final class Companion {
        private  Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
