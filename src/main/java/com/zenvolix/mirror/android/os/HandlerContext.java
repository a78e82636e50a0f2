// Mirror of android.os.Handler (instance members).
package com.zenvolix.mirror.android.os;

import android.os.Handler;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.os.Handler")
public interface HandlerContext {
    /**
     * Reads the Callback that dispatchMessage tries before handleMessage.
     */
    @BField
    Handler.Callback mCallback();

    /**
     * Replaces it; a Callback returning false still lets the message reach handleMessage.
     */
    void _set_mCallback(Handler.Callback value);
}
