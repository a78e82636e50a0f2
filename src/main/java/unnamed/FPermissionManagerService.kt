package unnamed

import android.content.pm.PackageManager
import com.zenvolix.lib.FCore

/**
 * Permissions of box apps, in the server process: a box app holds a permission it requests when the host
 * holds it.
 */
class FPermissionManagerService {
    fun checkPermission(userId: Int, packageName: String?, permission: String): Int {
        val requested = FPackageManagerService.get().getPackageSettings(packageName)?.pkg?.requestedPermissions
        if (requested == null || permission !in requested) return PackageManager.PERMISSION_DENIED
        return FCore.context.checkSelfPermission(permission)
    }

    companion object {
        private val instance = FPermissionManagerService()

        @JvmStatic
        fun get() = instance
    }
}
