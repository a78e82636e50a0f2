// Mirror of android.content.pm.ApplicationInfo (instance members, API 24+ data-dir fields).
package com.zenvolix.mirror.android.content.pm;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.ApplicationInfo")
public interface ApplicationInfoNContext {
    /**
     * Returns the reflected Field; each setter below has a matching check, so a caller can skip a
     * name this build lacks.
     */
    Field _check_deviceEncryptedDataDir();

    void _set_deviceEncryptedDataDir(String value);

    Field _check_credentialEncryptedDataDir();

    void _set_credentialEncryptedDataDir(String value);

    /**
     * The Protected pair repeats the pattern for the device and credential data directories.
     */
    Field _check_deviceProtectedDataDir();

    void _set_deviceProtectedDataDir(String value);

    Field _check_credentialProtectedDataDir();

    void _set_credentialProtectedDataDir(String value);
}
