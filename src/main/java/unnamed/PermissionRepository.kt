package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.zenvolix.lib.FCore

/** The dangerous permissions the box apps request, and where each stands. */
object PermissionRepository {

    /** The app's package and its dangerous requested permissions, or null when it is not installed. */
    fun loadPermissionPair(userId: Int, pkg: String): Pair<PackageInfo, List<PermissionItem>>? {
        val info = FCore.get().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS, userId) ?: return null
        val choice = FCore.get().getPermission(userId, pkg)
        val host = FCore.get().packageManager
        val items = info.requestedPermissions.orEmpty().filter { isDangerous(host, it) }.map {
            val type = when {
                choice != null && it in choice.denied -> 2
                choice != null && it in choice.granted -> 1
                // As the engine answers the app (FPermissionManagerService): it holds what the host holds.
                FCore.context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED -> 1
                else -> 0
            }
            PermissionItem(it, type)
        }
        return info to items
    }

    private fun isDangerous(pm: PackageManager, permission: String): Boolean = try {
        pm.getPermissionInfo(permission, 0).protection == PermissionInfo.PROTECTION_DANGEROUS
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
