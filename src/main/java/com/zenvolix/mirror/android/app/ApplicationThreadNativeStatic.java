// Mirror of android.app.ApplicationThreadNative (static members; class exists before API 26 only).
package com.zenvolix.mirror.android.app;

import android.app.IApplicationThread;
import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.app.ApplicationThreadNative")
public interface ApplicationThreadNativeStatic {
    IApplicationThread asInterface(IBinder binder);
}
