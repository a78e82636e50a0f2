package unnamed

/**
 * Content providers a box app may not reach: those its rules blacklist.
 */
object ProviderBlackList {
    fun isBlocked(userId: Int, packageName: String, processName: String?, providerName: String): Boolean =
        FRuleCore.INSTANCE.isBlackContentProvider(userId, packageName, processName, providerName)
}
