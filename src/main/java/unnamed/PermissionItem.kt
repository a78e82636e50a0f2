package unnamed

/**
 * A dangerous permission a box app requests, with its state [permissionType]: 0 not granted (the host lacks it and
 * no choice was made), 1 granted, 2 denied by the user's choice.
 */
data class PermissionItem(val name: String, val permissionType: Int)
