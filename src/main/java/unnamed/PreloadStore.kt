package unnamed

/**
 * The box apps started ahead of use: the first installed ones, as (package, user) pairs.
 */
object PreloadStore {
    fun getPreloadList(limit: Int): List<Pair<String, Int>> {
        val pms = FPackageManagerService.get()
        return UserManagerService.ServiceHolder.getDefault().users.filterIsInstance<com.zenvolix.lib.common.user.FUserInfo>()
            .flatMap { user -> pms.getInstalledPackages(user.id).map { it.packageName to user.id } }
            .take(limit)
    }
}
