package unnamed

import com.zenvolix.lib.FCore

/**
 * The box's package manager as any process reaches it: the service itself in the server process, else its
 * binder from the server's registry.
 */
object PackageManagerHolder {
    const val SERVICE = "package_manager"

    @Volatile
    var service: IFPackageManager? = null

    @JvmStatic
    fun get(): IFPackageManager {
        service?.let { if (it.asBinder().pingBinder()) return it }
        val manager = if (FCore.isServer()) FPackageManagerService.get() else {
            val binder = FCore.get().getService(SERVICE) ?: throw IllegalStateException("no $SERVICE")
            binder.queryLocalInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService") as? IFPackageManager
                ?: IFPackageManager.Stub.Proxy2(binder)
        }
        service = manager
        return manager
    }
}
