package com.zenvolix.lib.hooks;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** A box app's service in the tests: its binder answers to "echo". */
public class EchoService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Binder binder = new Binder();
        binder.attachInterface(null, "echo");
        return binder;
    }
}
