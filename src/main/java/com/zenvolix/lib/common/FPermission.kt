package com.zenvolix.lib.common

/**
 * The permission choices the user made for one box app: permissions granted or denied whatever the host holds.
 * A permission in neither set follows the host.
 */
class FPermission {
    val granted = HashSet<String>()
    val denied = HashSet<String>()

    fun grantedPermission(permission: String) {
        denied.remove(permission)
        granted.add(permission)
    }

    fun deniedPermission(permission: String) {
        granted.remove(permission)
        denied.add(permission)
    }

    /** Back to following the host. */
    fun revokePermission(permission: String) {
        granted.remove(permission)
        denied.remove(permission)
    }
}
