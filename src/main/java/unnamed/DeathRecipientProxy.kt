package unnamed

import android.app.IServiceConnection
import android.os.IBinder
import com.zenvolix.lib.system.proxy.FIServiceConnection

/**
 * When a box app's service connection dies, drops what stood for it.
 */
class DeathRecipientProxy(
    private val connection: IServiceConnection,
    private val token: IBinder
) : IBinder.DeathRecipient {
    override fun binderDied() {
        token.unlinkToDeath(this, 0)
        FIServiceConnection.sServiceConnectDelegate.remove(connection)
    }
}
