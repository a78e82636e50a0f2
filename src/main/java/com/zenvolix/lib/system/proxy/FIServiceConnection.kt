package com.zenvolix.lib.system.proxy

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder

/**
 * Stands for a box app's service connection towards the system: the app is told it is connected to the
 * component it asked for (component), not to the one that runs it.
 */
class FIServiceConnection(
    private val connection: IServiceConnection,
    private val component: ComponentName?,
    private val token: Any?
) : IServiceConnection.Stub() {
    override fun connected(name: ComponentName, service: IBinder?, dead: Boolean) {
        connection.connected(component ?: name, service, dead)
    }

    companion object {
        /** The box app's connection -> what stands for it. */
        @JvmField
        val sServiceConnectDelegate = HashMap<IServiceConnection, IServiceConnection?>()
    }
}
