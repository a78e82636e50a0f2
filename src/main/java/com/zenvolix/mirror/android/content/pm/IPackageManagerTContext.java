// Mirror of android.content.pm.IPackageManager (instance members, long-flags form from API 33).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.IPackageManager")
public interface IPackageManagerTContext {
    /**
     * Calls getApplicationInfo with long flags and the user id, the signature from API 33 on;
     * IPackageManagerContext covers earlier levels.
     */
    ApplicationInfo getApplicationInfo(String packageName, long flags, int userId);

    /**
     * Same long-flags form for PackageInfo.
     */
    PackageInfo getPackageInfo(String packageName, long flags, int userId);
}
