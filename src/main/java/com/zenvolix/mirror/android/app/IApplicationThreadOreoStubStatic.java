// Mirror of android.app.IApplicationThread$Stub (static members, API 26+).
package com.zenvolix.mirror.android.app;

import android.app.IApplicationThread;
import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.app.IApplicationThread$Stub")
public interface IApplicationThreadOreoStubStatic {
    /**
     * Calls the static Stub.asInterface, which wraps a raw binder as IApplicationThread;
     * ApplicationThreadNativeStatic covers levels before 26.
     */
    IApplicationThread asInterface(IBinder binder);
}
