// Mirror of android.content.pm.ApplicationInfo (instance members, API 21+ hidden fields).
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.pm.ApplicationInfo")
public interface ApplicationInfoLContext {
    /**
     * Writes primaryCpuAbi, the ABI used for the app's native code.
     */
    void _set_primaryCpuAbi(String value);

    /**
     * Reads scanPublicSourceDir; scanSourceDir below has the same getter and setter pair.
     */
    @BField
    String scanPublicSourceDir();

    void _set_scanPublicSourceDir(String value);

    @BField
    String scanSourceDir();

    void _set_scanSourceDir(String value);
}
