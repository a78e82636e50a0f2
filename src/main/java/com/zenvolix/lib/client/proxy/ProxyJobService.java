/*
 * Binds callers to a JobEngine that is created on the first onBind and reused for later binds to
 * this service instance; the returned binder comes from the engine's service field.
 */
package com.zenvolix.lib.client.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;
import unnamed.JobEngine;

public final class ProxyJobService extends Service {
    private JobEngine mEngineF;

    @Override
    public IBinder onBind(Intent intent) {
        if (mEngineF == null) {
            mEngineF = new JobEngine();
        }
        IBinder binder = mEngineF.service.asBinder();
        Intrinsics.checkNotNullExpressionValue(binder, "mEngineF!!.binder");
        return binder;
    }

}
