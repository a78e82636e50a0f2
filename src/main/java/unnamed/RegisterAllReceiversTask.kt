/*
 * Runs as an async task that enlists the BroadcastManager with the package manager, takes a
 * snapshot of the package settings, totals their receivers, and registers each package only if
 * that total stays under 800.
 */
package unnamed

// Registers the receivers of all installed packages when their total count stays below the limit.
class RegisterAllReceiversTask(
    private val broadcastManager: BroadcastManager
) : (AsyncScope<*>) -> Unit {
        override fun invoke(scope: AsyncScope<*>) {
            broadcastManager.packageManager.receiverManagers.add(broadcastManager)
            // Copying into a list fixes the set of packages used for both the count and the
            // registration pass.
            val packageSettings = ArrayList(broadcastManager.packageManager.packageSettings.values)
            var cntOfReceivers = 0
            packageSettings.forEach {
                // return@forEach only skips a package with no parsed package or no receiver list;
                // counting continues with the next one.
                cntOfReceivers += it.pkg?.receivers?.size ?: return@forEach
            }
            // Strict bound: 799 receivers registers everything, while 800 registers nothing and
            // only logs.
            if (cntOfReceivers < 800) {
                "BroadcastManager".log("total receivers of $cntOfReceivers")
                packageSettings.forEach {
                    it.pkg?.let { it1 -> broadcastManager.registerPackage(it1) }
                }
            } else {
                "BroadcastManager".log("Too many receivers, total of $cntOfReceivers")
            }
        }
    }
