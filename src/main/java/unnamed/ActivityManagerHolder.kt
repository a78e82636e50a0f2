package unnamed

import com.zenvolix.lib.FCore

/**
 * The box's activity manager as any process reaches it: the service itself in the server process, else its
 * binder from the server's registry.
 */
class ActivityManagerHolder {
    companion object {
        const val SERVICE = "activity_manager"

        @Volatile
        var service: ActivityManagerInterface? = null

        @JvmStatic
        fun get(): ActivityManagerInterface {
            service?.let { if (it.asBinder().pingBinder()) return it }
            val manager = if (FCore.isServer()) FActivityManagerService.get() else {
                val binder = FCore.get().getService(SERVICE) ?: throw IllegalStateException("no $SERVICE")
                binder.queryLocalInterface(ActivityManagerInterface.DESCRIPTOR) as? ActivityManagerInterface
                    ?: ActivityManagerInterface.Stub.Proxy(binder)
            }
            service = manager
            return manager
        }
    }
}
