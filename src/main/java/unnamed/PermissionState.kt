package unnamed

import android.content.pm.PackageInfo

/** The permission page of a box app: loading, or its package and requested permissions. */
sealed class PermissionState {
    object Loading : PermissionState()

    class Loaded(val info: PackageInfo, val permissions: List<PermissionItem>) : PermissionState()
}
