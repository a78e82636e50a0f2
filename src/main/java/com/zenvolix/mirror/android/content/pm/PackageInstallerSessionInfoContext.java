// Mirror of android.content.pm.PackageInstaller$SessionInfo (instance members).
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.PackageInstaller$SessionInfo")
public interface PackageInstallerSessionInfoContext {
    /**
     * Writes the active field of a SessionInfo, which has public getters but no setters.
     */
    void _set_active(boolean value);

    /**
     * Writes appPackageName likewise.
     */
    void _set_appPackageName(String value);
}
