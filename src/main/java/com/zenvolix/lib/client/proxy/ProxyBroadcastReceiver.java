/*
 * Receives a broadcast sent to this proxy receiver, rebuilds a ProxyBroadcastRecord from it, and
 * passes the embedded target intent, the record's user id and the receiver's pending result to the
 * activity manager service. goAsync keeps the broadcast open past onReceive until someone finishes
 * that result. If the remote call fails, the receiver finishes the result itself.
 */
package com.zenvolix.lib.client.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.zenvolix.lib.client.proxy.record.ProxyBroadcastRecord;
import com.zenvolix.lib.common.am.PendingResultData;
import com.zenvolix.mirror.android.content.BroadcastReceiverPendingResultContext;

import top.niunaijun.blackreflection.BlackReflection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ActivityManagerHolder;

public final class ProxyBroadcastReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "ProxyBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The class loader must be set before create reads the extras, so that parcelable extras
        // unmarshal with this app's classes.
        intent.setExtrasClassLoader(context.getClassLoader());


        ProxyBroadcastRecord mbr = ProxyBroadcastRecord.Companion.create(intent);
        if (mbr.getMIntent() == null) {
            return;
        }

        // goAsync is only reached once a target intent exists, so a record without a target ends
        // the broadcast normally when onReceive returns.
        final PendingResult result = goAsync();
        BlackReflection.create(BroadcastReceiverPendingResultContext.class, result, false).mToken();

        try {
            ActivityManagerHolder.Companion.get().sendResult(mbr.getMIntent(), new PendingResultData(result), mbr.getMUserId());

        } catch (RemoteException e) {
            // After a failed remote call nothing else will finish this result, so it is finished
            // here to release the broadcast.
            result.finish();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
