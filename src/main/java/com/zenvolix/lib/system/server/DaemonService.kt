package com.zenvolix.lib.system.server

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the server process alive while it runs; flag tells whether it is running.
 */
class DaemonService : Service() {
    override fun onCreate() {
        super.onCreate()
        flag = true
    }

    override fun onDestroy() {
        flag = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        var flag = false
    }
}
