// Mirror of android.app.Notification (instance members, API 26+ fields).
package com.zenvolix.mirror.android.app;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.Notification")
public interface NotificationOContext {
    /**
     * Returns the reflected Field for mChannelId rather than its value, so callers can test for
     * the field before using it.
     */
    Field _check_mChannelId();

    @BField
    String mChannelId();

    void _set_mChannelId(String value);

    /**
     * Same check for mGroupKey.
     */
    Field _check_mGroupKey();

    @BField
    String mGroupKey();

    void _set_mGroupKey(String value);
}
