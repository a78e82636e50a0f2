// Mirror of android.content.pm.PackageManager$PackageInfoQuery (instance members, int flags before API 33).
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.pm.PackageManager$PackageInfoQuery")
public interface PackageManagerPackageInfoQueryContext {
    @BField
    String packageName();

    @BField
    int flags();

    @BField
    int userId();
}
