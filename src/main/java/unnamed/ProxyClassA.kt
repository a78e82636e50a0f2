package unnamed

import com.zenvolix.lib.system.proxy.FActivityCommon

/**
 * Hooks of android.app.IActivityTaskManager, where Android 10 and later moved the activity starts and task calls
 * of IActivityManager: no methods of its own; the hooks of FActivityCommon serve it.
 */
@ClassMarker("android.app.IActivityTaskManager")
@ProxyTarget(FActivityCommon::class)
class ProxyClassA : HookManager()
