// Mirror of android.content.pm.IPackageManager (instance members, int-flags form before API 33).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.IPackageManager")
public interface IPackageManagerContext {
    /**
     * Calls the binder interface's getApplicationInfo with int flags; IPackageManagerTContext has
     * the long-flags form, so callers pick one by API level.
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags, int userId);

    /**
     * Same pattern for PackageInfo.
     */
    PackageInfo getPackageInfo(String packageName, int flags, int userId);
}
