package unnamed

import android.app.ActivityManager
import android.app.IServiceConnection
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.os.Binder
import android.os.IBinder
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord
import com.zenvolix.lib.common.AppConfig
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.common.am.PendingResultData
import com.zenvolix.lib.common.am.ReceiverData

/**
 * The box's activity manager, in the server process. A box app's activity is started as the proxy activity of
 * the slot process that hosts the app, carrying the real intent (ProxyActivityRecord); its tasks are kept per
 * user and affinity. Services, broadcasts and intent senders of box apps go through here too.
 */
class FActivityManagerService : ActivityManagerInterface.Stub(), ISystemService {
    /** The running app processes of a box app, as IActivityManager.getRunningAppProcesses answers. */
    class RunningAppProcesses(@JvmField val mAppProcessInfoList: List<ActivityManager.RunningAppProcessInfo>?)

    /** The running services of a box app, as IActivityManager.getServices answers. */
    class RunningServices(@JvmField val mRunningServiceInfoList: List<ActivityManager.RunningServiceInfo>)

    private class IntentSender(val packageName: String, val uid: Int, val intents: Array<Intent>)

    private val tasks = HashMap<String, PackageRecord>()
    private val serviceManager = ServiceBindingManager()
    private val intentSenders = HashMap<IBinder, IntentSender>()

    override fun systemReady() {
    }

    override fun systemStarted() {
        val broadcastManager = BroadcastManager(FPackageManagerService.get())
        broadcastManager.doAsync(RegisterAllReceiversTask(broadcastManager))
    }

    private fun processManager() = ProcessManagerService.ProcessManagerLocator.instance

    private fun startProcess(userId: Int, packageName: String, processName: String?): ProcessRecord =
        processManager().createProcess(userId, -1, Binder.getCallingPid(), packageName, processName ?: packageName)
            ?: throw IllegalStateException("can't start $packageName in user $userId")

    // Activities

    override fun startActivity(intent: Intent, userId: Int) {
        val info = FPackageManagerService.get().resolveIntent(intent, 0, null, userId)?.activityInfo
            ?.takeUnless { FRuleCore.INSTANCE.isBlackActivity(userId, it.packageName, it.processName, it.name) }
            ?: throw ActivityNotFoundException("No box activity for $intent in user $userId")
        val target = Intent(intent).setComponent(ComponentName(info.packageName, info.name))
        val process = startProcess(userId, info.packageName, info.processName)
        val task = synchronized(tasks) {
            tasks.getOrPut("$userId/${info.taskAffinity ?: info.packageName}") { PackageRecord(0) }
        }
        val record = LaunchRecord()
        record.intent = target
        record.info = info
        record.component = target.component
        record.task = task
        val proxy = if (info.theme in TRANSLUCENT_THEMES) FManifest.getProxyTransparentActivity(target, info, process.fpid, record)
        else FManifest.getProxyActivity(target, info, process.fpid, record)
        val stub = Intent().setClassName(FCore.getHostPkg(), proxy)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ProxyActivityRecord.saveStub(stub, target, info, userId)
        record.proxyIntent = stub
        record.proxyComponentName = stub.component
        synchronized(task.records) { task.records.add(record) }
        FCore.context.startActivity(stub)
    }

    /** Starts the app's process in the user, ahead of its components. */
    override fun checkPermission(packageName: String, processName: String?, userId: Int) {
        startProcess(userId, packageName, processName)
    }

    /** Registers the calling slot process as the host of the app's process. */
    override fun initProcess(userId: Int, packageName: String, processName: String) {
        startProcess(userId, packageName, processName)
    }

    /** Stops the device's own copy of a package that now runs in the box. */
    override fun forceStopPackage(packageName: String) {
        (FCore.context.getSystemService(ActivityManager::class.java)).killBackgroundProcesses(packageName)
    }

    fun releaseTask(token: IBinder, userId: Int) {
        synchronized(intentSenders) { intentSenders.remove(token) }
    }

    fun startActivitiesInPackage(token: IBinder, packageName: String, type: Int, intents: Array<Intent>, uid: Int, userId: Int) {
        synchronized(intentSenders) { intentSenders[token] = IntentSender(packageName, uid, intents) }
    }

    fun getCallingPackage(token: IBinder, userId: Int): String? = synchronized(intentSenders) { intentSenders[token]?.packageName }

    fun getUidOfBinder(token: IBinder, userId: Int): Int = synchronized(intentSenders) { intentSenders[token]?.uid ?: -1 }

    fun getRunningAppProcesses(userId: Int, packageName: String?): RunningAppProcesses {
        val uid = FPackageManagerService.get().getPackageUid(userId, packageName)
        return RunningAppProcesses(ProcessRecordStore.getAllRecords().filter { it.userId == userId && it.fuid == uid }.map {
            ActivityManager.RunningAppProcessInfo(it.processName, it.pid, arrayOf(it.packageName)).apply { this.uid = it.fuid }
        })
    }

    fun getRunningServiceInfo(userId: Int, packageName: String?): RunningServices =
        RunningServices(synchronized(serviceManager.records) {
            serviceManager.records.values.filterIsInstance<ServiceBindingManager.ServiceRecord>()
                .filter { it.name.packageName == packageName && (it.started || it.bound) }
                .map { ActivityManager.RunningServiceInfo().apply { service = it.name; started = it.started } }
        })

    // Services

    private fun resolveService(intent: Intent, resolvedType: String?, userId: Int) =
        FPackageManagerService.get().resolveService(intent, 0, resolvedType, userId)?.serviceInfo
            ?.takeUnless { FRuleCore.INSTANCE.isBlackService(userId, it.packageName, it.processName, it.name) }

    /** Starts the box app's service, in its process. */
    override fun resolveComponent(intent: Intent, resolvedType: String?, userId: Int) {
        val info = resolveService(intent, resolvedType, userId) ?: return
        startProcess(userId, info.packageName, info.processName)
        serviceManager.getOrCreateRecord(info).started = true
        serviceManager.bindService(intent, resolvedType, userId)
    }

    /**
     * Binds the box app's service in its process; the binder reaches the connection when it is published.
     * Null for a box service; the intent itself when the box has no such service, to bind through the system.
     */
    fun bindServiceIntent(intent: Intent, connection: IServiceConnection?, resolvedType: String?, userId: Int): Intent? {
        val info = resolveService(intent, resolvedType, userId)
            ?: return intent.takeIf { FPackageManagerService.get().resolveService(intent, 0, resolvedType, userId) == null }
        startProcess(userId, info.packageName, info.processName)
        val record = serviceManager.getOrCreateRecord(info)
        if (connection != null) synchronized(record.lock) { record.connections.add(connection) }
        serviceManager.bindService(intent, resolvedType, userId)
        return null
    }

    fun publishServiceConnection(name: ComponentName, token: IBinder, startId: Int, userId: Int) {
        val record = synchronized(serviceManager.records) {
            serviceManager.records[name] as ServiceBindingManager.ServiceRecord?
        } ?: return
        record.binder = token
        synchronized(record.lock) {
            for (connection in record.connections) runCatching { connection.connected(name, token, false) }
        }
    }

    fun peekServiceBinder(intent: Intent, resolvedType: String?, userId: Int): IBinder? =
        resolveService(intent, resolvedType, userId)?.let { serviceManager.getRecord(it)?.binder }

    fun unbindServiceConnection(connection: IServiceConnection, userId: Int) {
        synchronized(serviceManager.records) {
            for (record in serviceManager.records.values.filterIsInstance<ServiceBindingManager.ServiceRecord>()) {
                synchronized(record.lock) { record.connections.remove(connection) }
            }
        }
    }

    /** Stops the box app's service; 1 if one was running. */
    fun queryIntentCount(intent: Intent, resolvedType: String?, userId: Int): Any {
        val info = resolveService(intent, resolvedType, userId) ?: return 0
        val record = serviceManager.getRecord(info) ?: return 0
        serviceManager.removeRecord(record)
        return 1
    }

    // Broadcasts

    /** The stub intent that carries a box broadcast through the proxy receiver, or null if no box app receives it. */
    fun resolveIntent(intent: Intent, resolvedType: String?, userId: Int): Intent? {
        if (FPackageManagerService.get().queryIntentReceivers(intent, 0, resolvedType, userId).isEmpty()) return null
        return Intent(FManifest.getProxyReceiver()).setPackage(FCore.getHostPkg())
    }

    /** Delivers the broadcast to the box apps' receivers in the user. */
    override fun sendBroadcastIntent(intent: Intent, userId: Int) {
        dispatch(intent, null, userId)
    }

    override fun sendResult(intent: Intent, data: PendingResultData, userId: Int) {
        dispatch(intent, data, userId)
    }

    private fun dispatch(intent: Intent, data: PendingResultData?, userId: Int) {
        for (receiver in FPackageManagerService.get().queryIntentReceivers(intent, 0, null, userId)) {
            val info = receiver.activityInfo
            if (FRuleCore.INSTANCE.isBlackBroadcast(userId, info.packageName, info.processName, info.name)) continue
            val process = startProcess(userId, info.packageName, info.processName)
            val receiverData = ReceiverData().apply {
                this.intent = Intent(intent).setComponent(ComponentName(info.packageName, info.name))
                activityInfo = info
                this.data = data
            }
            process.fActivityThread?.scheduleReceiver(receiverData)
        }
    }

    override fun finishReceiver(data: PendingResultData?) {
        data?.build()?.finish()
    }

    // Providers

    /** The process config of the provider's app, started for it if needed. */
    fun getAppConfig(userId: Int, packageName: String, processName: String?): AppConfig? =
        startProcess(userId, packageName, processName).clientConfig

    /** The binder of a box app's content provider, from the process of the user that hosts it. */
    fun getProviderBinder(info: ProviderInfo, userId: Int): IBinder? {
        val process = processManager().getProcessByName(userId, info.packageName, info.processName ?: info.packageName) ?: return null
        return process.fActivityThread?.acquireProvider(info)
    }

    companion object {
        private val TRANSLUCENT_THEMES = setOf(
            android.R.style.Theme_Translucent, android.R.style.Theme_Translucent_NoTitleBar,
            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, android.R.style.Theme_Dialog
        )

        @Volatile
        var instance: FActivityManagerService? = null

        /** The service of the server process. */
        @JvmStatic
        fun get(): FActivityManagerService = instance ?: synchronized(this) {
            instance ?: FActivityManagerService().also { instance = it }
        }
    }
}
