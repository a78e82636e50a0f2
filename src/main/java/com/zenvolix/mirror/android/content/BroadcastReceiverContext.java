// Mirror of android.content.BroadcastReceiver (instance members).
package com.zenvolix.mirror.android.content;

import android.content.BroadcastReceiver;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.BroadcastReceiver")
public interface BroadcastReceiverContext {
    /**
     * Calls BroadcastReceiver.setPendingResult, giving the receiver the PendingResult that goAsync
     * and its setResult calls work on.
     */
    void setPendingResult(BroadcastReceiver.PendingResult result);

    /**
     * Reads it back.
     */
    BroadcastReceiver.PendingResult getPendingResult();
}
