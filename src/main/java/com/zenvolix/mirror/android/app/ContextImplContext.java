// Mirror of android.app.ContextImpl (instance members).
package com.zenvolix.mirror.android.app;

import android.app.LoadedApk;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.ContextImpl")
public interface ContextImplContext {
    /**
     * Reads the ContextImpl's mPackageInfo field, the LoadedApk object that LoadedApkContext can
     * then call into.
     */
    @BField
    LoadedApk mPackageInfo();
}
