package unnamed

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder

/**
 * A connection to a system service on a box app's behalf, reported to the app under the component it asked for.
 */
class ServiceConnectionProxy(
    private val connection: IServiceConnection,
    private val component: ComponentName?
) : IServiceConnection.Stub() {
    override fun connected(name: ComponentName, service: IBinder?, dead: Boolean) {
        connection.connected(component ?: name, service, dead)
    }
}
