package unnamed

// Registers the receivers of a single package unless it is already registered.
class RegisterPackageReceiverTask(
    private val broadcastManager: BroadcastManager,
    private val packageName: String
) : (AsyncScope<*>) -> Unit {
        override fun invoke(scope: AsyncScope<*>) {
            synchronized(broadcastManager.registeredPackages) {
                if (broadcastManager.registeredPackages.containsKey(packageName)) {
                    "BroadcastManager".log("Skip RegisterPackageReceiver: $packageName")
                } else {
                    // If the package has no settings or no parsed package, nothing is registered
                    // and nothing is logged.
                    broadcastManager.packageManager.getSettings(packageName)?.pkg?.let {
                        broadcastManager.registerPackage(it)
                    }
                }
            }
        }
    }
