package com.zenvolix.lib.system.server

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the server process alive while it runs; flag tells whether it is running. ProcessManagerService.createProcess
 * starts it (action sc.ACTION_START_FOREGROUND) when it isn't: a started service keeps its process above cached
 * ones, and Android starts it again (START_STICKY) after killing the process.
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
