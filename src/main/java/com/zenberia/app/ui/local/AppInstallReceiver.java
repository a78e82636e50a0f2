/*
 * Rebuilds the local app list through BoxRepository on every broadcast it receives, whatever the
 * intent's action or data.
 */
package com.zenberia.app.ui.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenberia.data.BoxRepository;

public final class AppInstallReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // This runs on the main thread inside onReceive, as it does for any BroadcastReceiver.
        BoxRepository.initLocalAppList();
    }
}
