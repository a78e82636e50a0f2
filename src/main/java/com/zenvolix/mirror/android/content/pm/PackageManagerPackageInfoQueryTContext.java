// Mirror of android.content.pm.PackageManager$PackageInfoQuery (instance members, long flags from API 33).
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.pm.PackageManager$PackageInfoQuery")
public interface PackageManagerPackageInfoQueryTContext {
    @BField
    String packageName();

    @BField
    long flags();

    @BField
    int userId();
}
