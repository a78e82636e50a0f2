// Mirror of android.app.NotificationChannel (instance members).
package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.NotificationChannel")
public interface NotificationChannelContext {
    /**
     * Reads the channel's id straight from its field.
     */
    @BField
    String mId();

    /**
     * Writes mId; NotificationChannel has only a public getter for it.
     */
    void _set_mId(String value);
}
