package com.zenvolix.lib.client.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.u10ee;
import unnamed.JobEngine;

public final class ProxyJobService extends Service {
    private JobEngine mEngineF;

    @Override
    public IBinder onBind(Intent intent) {
        if (mEngineF == null) {
            mEngineF = new JobEngine();
        }
        IBinder binder = mEngineF.service.asBinder();
        u10ee.Ԫ(binder, "mEngineF!!.binder");
        return binder;
    }

}
