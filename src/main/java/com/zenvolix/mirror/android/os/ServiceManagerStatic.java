// Mirror of android.os.ServiceManager (static members).
package com.zenvolix.mirror.android.os;

import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.os.ServiceManager")
public interface ServiceManagerStatic {
    /**
     * Names of every registered system service.
     */
    String[] listServices();

    /**
     * The raw binder of a named service, null if there is none.
     */
    IBinder getService(String name);
}
