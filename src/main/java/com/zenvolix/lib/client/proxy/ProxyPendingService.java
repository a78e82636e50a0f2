/*
 * Handles a start request by rebuilding a ProxyPendingRecord from the intent and asking the
 * activity manager service to resolve its target for the record's user id. It then stops itself.
 * Every path calls stopSelf, and onBind returns null, so the service cannot be bound.
 */
package com.zenvolix.lib.client.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvolix.lib.client.proxy.record.ProxyPendingRecord;

import unnamed.ActivityManagerHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger3;

public final class ProxyPendingService extends Service {
    private static final String TAG = "ProxyPendingService";
    public static final Companion Companion = new Companion(null);

    @Override
    public int onStartCommand(Intent intent, int flags,  int startId) {
        Logger3.log(TAG, Intrinsics.stringPlus("onStartCommand: ", intent));
        // A null intent carries no record, so the service just stops and returns the default start
        // mode.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        ProxyPendingRecord proxyPendingRecord = ProxyPendingRecord.Companion.create(intent);
        if (proxyPendingRecord.mTarget == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        // The value returned by resolveComponent is not kept; the call is made only for its effect
        // in the activity manager service.
        ActivityManagerHolder.Companion.get()
            .resolveComponent(proxyPendingRecord.mTarget, null, proxyPendingRecord.mUserId);

        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class Companion {
        private  Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
