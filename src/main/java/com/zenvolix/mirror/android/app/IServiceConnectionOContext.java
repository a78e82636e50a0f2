// Mirror of android.app.IServiceConnection (instance members, API 26+ form of connected).
package com.zenvolix.mirror.android.app;

import android.content.ComponentName;
import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.app.IServiceConnection")
public interface IServiceConnectionOContext {
    void connected(ComponentName name, IBinder service, boolean dead);
}
