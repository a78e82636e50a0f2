package unnamed

import android.app.ActivityThread
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.res.CompatibilityInfo
import android.os.ConditionVariable
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.AppConfig
import com.zenvolix.lib.common.am.ReceiverData

/**
 * The box app side of a slot process: the app it was told to host (appConfig, set by ProxyContentProvider's
 * "_init_") and, once bound, that app's Application.
 */
object FActivityThread : ActivityThreadInterface.ActivityThreadStub() {
    @JvmField
    @Volatile
    var appConfig: AppConfig? = null

    @JvmField
    @Volatile
    var boundApplication: Application? = null

    @JvmField
    val currentActivityThread: Lazy<Any> = lazy { ActivityThread.currentActivityThread() }

    private val services = HashMap<String, Service>()
    private val providers = HashMap<String, ContentProvider>()

    @JvmStatic
    fun getPackageName(): String? = appConfig?.packageName

    @JvmStatic
    fun getProcessName(): String? = appConfig?.processName

    @JvmStatic
    fun getUserId(): Int = appConfig?.userId ?: 0

    fun getVirtualUid(): Int = appConfig?.fuid ?: 0

    /** Drops the package cache some vendors keep in the app process, where there is one. */
    @JvmStatic
    fun clearHuaweiCache() {
        runCatching {
            val manager = Class.forName("android.app.HwApiCacheManagerEx").getMethod("getDefault").invoke(null)
            manager.javaClass.getMethod("disableCache").invoke(manager)
        }
    }

    /** Binds the box app on the main thread, waiting for it when called from another thread. */
    fun bindApplication(packageName: String, processName: String) {
        if (boundApplication != null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bindApplicationInternal(packageName, processName)
            return
        }
        val lock = ConditionVariable()
        val task = UiThreadStopLambda(this, packageName, processName, lock)
        Handler(Looper.getMainLooper()).post { task(FCore.context) }
        lock.block()
    }

    /** Loads the box app's code and creates its Application, with the application callback around it. */
    fun bindApplicationInternal(packageName: String, processName: String) {
        if (boundApplication != null) return
        val config = appConfig ?: return
        val info = PackageManagerHolder.get().getApplicationInfo(packageName, 0, config.userId) ?: return
        val thread = ActivityThread.currentActivityThread()
        val loadedApk = thread.getPackageInfoNoCheck(info, CompatibilityInfo.DEFAULT_COMPATIBILITY_INFO)
        val callback = FCore.get().applicationCallback
        callback?.beforeCreateApplication(packageName, processName, config.userId)
        val application = loadedApk.makeApplication(false, null)
        Reflector.with(thread).field("mInitialApplication").set(application)
        boundApplication = application
        thread.instrumentation.callApplicationOnCreate(application)
        callback?.afterCreatedApplication(application, packageName, processName, config.userId)
    }

    override fun getApplicationThreadBinder(): IBinder =
        ActivityThread::class.java.getMethod("getApplicationThread").invoke(ActivityThread.currentActivityThread()) as IBinder

    /** Creates the record's service in the box app, starts it and keeps the binder it returns. */
    override fun handleServiceRecord(record: ServiceBindingManager.ServiceRecord) {
        bindApplication(record.info.packageName, record.info.processName ?: record.info.packageName)
        val application = boundApplication ?: return
        val service = synchronized(services) {
            services.getOrPut(record.info.name) {
                (application.classLoader.loadClass(record.info.name).newInstance() as Service).also {
                    it.attach(application.baseContext, ActivityThread.currentActivityThread(), record.info.name, record, application, null)
                    it.onCreate()
                }
            }
        }
        record.binder = service.onBind(Intent().setComponent(record.name))
        record.bound = true
    }

    /** Runs the broadcast through the box app's receiver on the main thread. */
    override fun scheduleReceiver(data: ReceiverData) {
        Handler(Looper.getMainLooper()).post(ReceiverTask(3, data, this))
    }

    /** The box app's content provider, created on first use. */
    override fun acquireProvider(info: ProviderInfo): IBinder? {
        val application = boundApplication ?: return null
        val provider = synchronized(providers) {
            providers.getOrPut(info.name) {
                (application.classLoader.loadClass(info.name).newInstance() as ContentProvider).also {
                    it.attachInfo(application, info)
                }
            }
        }
        return provider.iContentProvider.asBinder()
    }
}
