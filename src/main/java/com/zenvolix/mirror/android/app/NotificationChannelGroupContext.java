// Mirror of android.app.NotificationChannelGroup (instance members).
package com.zenvolix.mirror.android.app;

import android.app.NotificationChannel;

import java.util.List;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.NotificationChannelGroup")
public interface NotificationChannelGroupContext {
    @BField
    String mId();

    /**
     * Writes the group id; the public API only reads it.
     */
    void _set_mId(String value);

    /**
     * Reads the mChannels field itself, so the list returned is the one the group holds.
     */
    @BField
    List<NotificationChannel> mChannels();
}
