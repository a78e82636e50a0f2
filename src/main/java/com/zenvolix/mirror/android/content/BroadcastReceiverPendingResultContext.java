// Mirror of android.content.BroadcastReceiver$PendingResult (instance members).
package com.zenvolix.mirror.android.content;

import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.BroadcastReceiver$PendingResult")
public interface BroadcastReceiverPendingResultContext {
    /**
     * Reads mToken, the binder that identifies this broadcast delivery.
     */
    @BField
    IBinder mToken();

    /**
     * Whether the broadcast was sent ordered.
     */
    @BField
    boolean mOrderedHint();

    /**
     * Whether it came from a sticky broadcast on registration.
     */
    @BField
    boolean mInitialStickyHint();
}
