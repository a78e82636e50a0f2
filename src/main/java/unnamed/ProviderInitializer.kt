package unnamed

import android.content.Context
import android.os.IBinder
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService

/**
 * Starts the engine's services in the server process, when FSystemProvider is created: each service is made,
 * kept where its locator finds it, registered by name for FSystemProvider's "fv_service", then told the
 * system is ready and, once all are, that it has started. This happens once for the process's application,
 * however many times its provider is created.
 */
object ProviderInitializer {
    private var startedFor: Context? = null

    @Synchronized
    fun init() {
        if (startedFor === FCore.context) return
        startedFor = FCore.context
        val packageManager = FPackageManagerService().also { FPackageManagerService.instance = it }
        PackageManagerHolder.service = packageManager
        val userManager = UserManagerService().also { UserManagerService.sInstance = it }
        val processManager = ProcessManagerService().also { ProcessManagerService.instance = it }
        val activityManager = FActivityManagerService().also { FActivityManagerService.instance = it }
        ActivityManagerHolder.service = activityManager
        val dataManager = AppDataManager().also { AppDataManager.instance = it }
        val systemMonitor = SystemMonitorService().also { SystemMonitorService.sInstance = it }
        val locationManager = LocationManagerService().also { LocationManagerService.sInstance = it }
        val binders = linkedMapOf<String, IBinder>(
            "package_manager" to packageManager,
            "user_manager" to userManager,
            "process_manager" to processManager,
            "activity_manager" to activityManager,
            "data_manager" to dataManager,
            "system_monitor_manager" to systemMonitor,
            "location_manager" to locationManager,
            "xposed_manager" to XposedManagerHolder.INSTANCE
        )
        synchronized(BinderRegistry2.services) { BinderRegistry2.services.putAll(binders) }
        val services = listOf<ISystemService>(
            packageManager, userManager, processManager, activityManager, systemMonitor, locationManager,
            JobSchedulerService.instance, NotificationService, NetworkCapabilitiesService
        )
        services.forEach { it.systemReady() }
        services.forEach { it.systemStarted() }
    }
}
