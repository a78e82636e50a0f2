// Mirror of android.app.IServiceConnection (instance members, form of connected before API 26).
package com.zenvolix.mirror.android.app;

import android.content.ComponentName;
import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.app.IServiceConnection")
public interface IServiceConnectionContext {
    void connected(ComponentName name, IBinder service);
}
