package unnamed

import android.app.ActivityThread
import android.content.pm.IPackageManager
import android.content.pm.PackageManager
import com.zenvolix.lib.ApplicationInfoCache
import com.zenvolix.lib.PackageInfoCache
import com.zenvolix.lib.abs.FHook
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * In a slot process: the package manager the box app sees answers for the packages installed in its box user
 * from the box's package manager, and for every other package from the system's.
 */
object PackageHook : FHook {
    private val boxQueries = setOf("getPackageInfo", "getApplicationInfo")

    override fun setup() {
        val field = Reflector.on(ActivityThread::class.java).field("sPackageManager")
        val system = ActivityThread.getPackageManager()
        if (Proxy.isProxyClass(system.javaClass)) return
        field.set(null, Proxy.newProxyInstance(IPackageManager::class.java.classLoader, arrayOf(IPackageManager::class.java)) { _, method, args ->
            val packageName = args?.firstOrNull() as? String
            val userId = FActivityThread.getUserId()
            if (method.name in boxQueries && packageName != null &&
                PackageManagerHolder.get().isPackageAvailable(userId, packageName)
            ) {
                val flags = (args[1] as Number).toInt()
                if (method.name == "getPackageInfo") PackageManagerHolder.get().getPackageInfo(packageName, flags, userId)
                else PackageManagerHolder.get().getApplicationInfo(packageName, flags, userId)
            } else try {
                method.invoke(system, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        })
        // The package manager's own caches answer the same way. Android's runtime lets these static final fields be
        // set; where it can't, the system's caches stay.
        runCatching {
            Reflector.on(PackageManager::class.java).field("sApplicationInfoCache").set(null, ApplicationInfoCache(system))
            Reflector.on(PackageManager::class.java).field("sPackageInfoCache").set(null, PackageInfoCache(system))
        }
    }
}
