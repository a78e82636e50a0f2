package unnamed

import android.content.pm.PackageManager
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.FPermission

/**
 * Permissions of box apps: a box app holds a permission it requests when the user granted it to the app, or,
 * with no choice made for it, when the host holds it.
 */
class FPermissionManagerService {
    fun checkPermission(userId: Int, packageName: String?, permission: String): Int {
        val requested = FPackageManagerService.get().getPackageSettings(packageName)?.pkg?.requestedPermissions
        if (requested == null || permission !in requested) return PackageManager.PERMISSION_DENIED
        val choice = getPermission(userId, packageName)
        if (choice != null && permission in choice.granted) return PackageManager.PERMISSION_GRANTED
        if (choice != null && permission in choice.denied) return PackageManager.PERMISSION_DENIED
        return FCore.context.checkSelfPermission(permission)
    }

    /** The permission choices made for a box app of the user, or null if none were made. */
    fun getPermission(userId: Int, packageName: String?): FPermission? =
        store().decodeString("${userId}_$packageName", null)?.let { Gson().fromJson(it, FPermission::class.java) }

    fun updatePermission(userId: Int, packageName: String, permission: FPermission) {
        store().encode("${userId}_$packageName", Gson().toJson(permission))
    }

    // Shared by the processes: the choices are made in the host and read where the box apps ask.
    private fun store(): MMKV = MMKV.mmkvWithID("f_permission", MMKV.MULTI_PROCESS_MODE)

    companion object {
        private val instance = FPermissionManagerService()

        @JvmStatic
        fun get() = instance
    }
}
