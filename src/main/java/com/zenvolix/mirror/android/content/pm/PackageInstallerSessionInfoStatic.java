// Mirror of android.content.pm.PackageInstaller$SessionInfo (constructor).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageInstaller;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageInstaller$SessionInfo")
public interface PackageInstallerSessionInfoStatic {
    /**
     * Calls SessionInfo's no-argument constructor; the new object's fields can then be set through
     * PackageInstallerSessionInfoContext.
     */
    PackageInstaller.SessionInfo _new();
}
