package unnamed

/**
 * The local apps list while it loads: Loading, then Empty or Success with the apps.
 */
sealed class LocalAppsState {
    object Loading : LocalAppsState()

    object Empty : LocalAppsState()

    class Success(@JvmField val apps: List<LocalAppBean>) : LocalAppsState()
}
