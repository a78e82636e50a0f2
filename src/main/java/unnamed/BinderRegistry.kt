package unnamed

import android.content.IIntentReceiver
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.zenvolix.lib.client.proxy.record.ProxyBroadcastRecord

/**
 * Stands for a box app's dynamically registered receiver towards the system: what it receives goes on to the
 * app's receiver, with a box broadcast taken out of the stub intent that carried it.
 */
class BinderRegistry(private val receiver: IIntentReceiver) : IIntentReceiver.Stub() {
    override fun performReceive(
        intent: Intent, resultCode: Int, data: String?, extras: Bundle?, ordered: Boolean, sticky: Boolean, sendingUser: Int
    ) {
        intent.setExtrasClassLoader(javaClass.classLoader)
        val delivered = ProxyBroadcastRecord.create(intent).mIntent ?: intent
        receiver.performReceive(delivered, resultCode, data, extras, ordered, sticky, sendingUser)
    }

    companion object {
        /** The box app's receiver binder -> what stands for it. */
        @JvmField
        val map = HashMap<IBinder, BinderRegistry>()
    }
}
