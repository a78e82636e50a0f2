package unnamed

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.server.pm.FPackage

/**
 * Registers box apps' manifest receivers with the system in the server process, so that what the system
 * broadcasts reaches them: each filter gets a receiver that hands the broadcast to that box receiver in
 * every user that has the app.
 */
class BroadcastManager(val packageManager: FPackageManagerService) {
    /** Package -> the receivers registered for it. */
    val registeredPackages = HashMap<String, List<BroadcastReceiver>>()

    fun registerPackage(pkg: FPackage) {
        val receivers = ArrayList<BroadcastReceiver>()
        for (component in pkg.receivers) {
            val target = ComponentName(pkg.packageName, component.className)
            for (info in component.intents ?: emptyList()) {
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        val settings = packageManager.getSettings(pkg.packageName) ?: return
                        for (userId in settings.userStates.keys) {
                            if (settings.getUserState(userId).installed) {
                                FActivityManagerService.get().sendBroadcastIntent(Intent(intent).setComponent(target), userId)
                            }
                        }
                    }
                }
                FCore.context.registerReceiver(receiver, info.filter, Context.RECEIVER_EXPORTED)
                receivers.add(receiver)
            }
        }
        synchronized(registeredPackages) { registeredPackages[pkg.packageName] = receivers }
    }
}
