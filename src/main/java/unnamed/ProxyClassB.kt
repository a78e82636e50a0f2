package unnamed

import com.zenvolix.lib.system.proxy.FActivityCommon

/**
 * Hooks of android.app.IActivityClientController, where Android 12 and later moved the calls an activity makes
 * about itself (its calling package, its task): no methods of its own; the hooks of FActivityCommon serve it.
 */
@ClassMarker("android.app.IActivityClientController")
@ProxyTarget(FActivityCommon::class)
class ProxyClassB : HookManager()
