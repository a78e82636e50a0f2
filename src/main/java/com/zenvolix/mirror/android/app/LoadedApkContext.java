// Mirror of android.app.LoadedApk (instance members).
package com.zenvolix.mirror.android.app;

import android.app.IServiceConnection;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.app.LoadedApk")
public interface LoadedApkContext {
    /**
     * Calls LoadedApk.getServiceDispatcher, which turns a ServiceConnection into the
     * IServiceConnection binder passed when binding; its callbacks run on the handler.
     */
    IServiceConnection getServiceDispatcher(ServiceConnection connection, Context context, Handler handler, int flags);
}
