package unnamed

import android.app.IServiceConnection
import android.content.Context
import android.content.ContextWrapper
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ConfigurationInfo
import android.content.pm.FeatureInfo
import android.content.pm.InstrumentationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageParser
import android.content.pm.PermissionInfo
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zenberia.util.extension.TwoStepClickListener
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.server.pm.FPackage
import com.zenvolix.lib.system.server.pm.FPackageUserState
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.ContextImplContext
import com.zenvolix.mirror.android.app.LoadedApkContext
import com.zenvolix.mirror.android.content.pm.ApplicationInfoLContext
import com.zenvolix.mirror.android.content.pm.PackageParserSigningDetailsContext
import com.zenvolix.mirror.android.content.pm.SigningInfoStatic
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import top.niunaijun.blackreflection.BlackReflection
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

class CommonUtils {
    companion object {
        @JvmStatic
        fun getServiceDispatcher(cxt: Context, connection: ServiceConnection?): IServiceConnection? {
            var context: Context = cxt
            var depth = 0
            return try {
                // Unwrap to the base ContextImpl, giving up after 10 levels
                while (context is ContextWrapper) {
                    context = context.baseContext
                    if (++depth >= 10) {
                        return null
                    }
                }
                BlackReflection.create(
                    LoadedApkContext::class.java,
                    BlackReflection.create(ContextImplContext::class.java, context, false).mPackageInfo(),
                    false
                ).getServiceDispatcher(connection, cxt, Handler(Looper.getMainLooper()), 1)
            } catch (e: Throwable) {
                null
            }
        }

        @JvmStatic
        fun generateActivityInfo(
            activity: FPackage.ParsedActivity?,
            flags: Int,
            state: FPackageUserState,
            userId: Int,
            withApplicationInfo: Boolean
        ): ActivityInfo? {
            // Both the component and its parsed info must be non-null; a null throws before the
            // installed/hidden check runs.
            val info = activity!!.info!!
            if (!(state.installed && !state.hidden)) {
                return null
            }
            // Works on a copy so the parsed component info is not altered by the fields set below.
            val ai = ActivityInfo(info)
            ai.metaData = activity.metaData
            val packageName: String = ai.packageName
            // A component with no declared process runs in its package's default process, named
            // after the package.
            ai.processName = ai.processName ?: packageName
            if (withApplicationInfo) {
                ai.applicationInfo = generateApplicationInfo(activity.owner, flags, state, userId)
            }
            return ai
        }

        @JvmStatic
        fun generateApplicationInfo(
            fp: FPackage?,
            flags: Int,
            state: FPackageUserState,
            userId: Int
        ): ApplicationInfo? {
            fp!!
            if (!(state.installed && !state.hidden)) {
                return null
            }
            // Field values are borrowed from the host package's own ApplicationInfo; if the host
            // cannot be looked up, no info is produced.
            val baseInfo: ApplicationInfo = try {
                FCore.get().packageManager.getApplicationInfo(FCore.getHostPkg(), flags)
            } catch (e: Exception) {
                return null
            }
            val option = fp.installOption!!
            // Install option bit 1 means the system-installed APK is used when the package is
            // really installed; otherwise the archive at baseCodePath is parsed, and the !! throws
            // if it cannot be parsed.
            val useSystemApk = option.isFlag(1)
            val baseCodePath = fp.baseCodePath!!
            val packageName: String = fp.packageName
            var installed: PackageInfo? = null
            try {
                installed = PrivacyProxyCall.Proxy.getPackageInfo(FCore.get().packageManager, packageName, flags)
            } catch (e: Throwable) {
            }
            if (useSystemApk && installed != null) {
                // Replaces fp.applicationInfo on every call, so the package object always holds
                // the most recently generated source info.
                fp.applicationInfo = installed.applicationInfo
            } else {
                fp.applicationInfo = FCore.get().packageManager.getPackageArchiveInfo(baseCodePath, 0)!!.applicationInfo
            }
            val source = fp.applicationInfo
            source.sharedLibraryFiles = baseInfo.sharedLibraryFiles
            // sharedLibraryInfos is copied from host to source by reflection; any failure is
            // swallowed and the field is left as parsed.
            runCatching {
                val target = Reflector.on(source.javaClass)
                target.bind(source)
                target.caller = source
                target.field("sharedLibraryInfos")
                val host = Reflector.on(baseInfo.javaClass)
                host.bind(baseInfo)
                host.caller = baseInfo
                host.field("sharedLibraryInfos")
                val value = host.get()
                target.set(target.caller, value)
                target
            }
            // A fresh copy is returned so that later edits by callers do not reach
            // fp.applicationInfo.
            val ai = ApplicationInfo(fp.applicationInfo)
            if (flags and PackageManager.GET_META_DATA != 0) {
                ai.metaData = fp.metaData
            }
            // processName is set from the package name here, not from any declared process.
            ai.processName = ai.packageName ?: packageName
            // In virtual-uid mode the package's own appId is used. Otherwise the package that
            // this process hosts gets the host uid, and every other package keeps its
            // appId.
            if (FCore.get().isVirtualUid()) {
                ai.uid = fp.settings!!.appId
            } else if (FActivityThread.getPackageName() == packageName) {
                ai.uid = baseInfo.uid
            } else {
                ai.uid = fp.settings!!.appId
            }
            // On L and later the ABI comes from Build.CPU_ABI and the scan directories from the
            // host package.
            if (BuildCompat.isL()) {
                BlackReflection.create(ApplicationInfoLContext::class.java, ai, false)._set_primaryCpuAbi(Build.CPU_ABI)
                BlackReflection.create(ApplicationInfoLContext::class.java, ai, false)
                    ._set_scanPublicSourceDir(
                        BlackReflection.create(ApplicationInfoLContext::class.java, baseInfo, false).scanPublicSourceDir()
                    )
                BlackReflection.create(ApplicationInfoLContext::class.java, ai, false)
                    ._set_scanSourceDir(
                        BlackReflection.create(ApplicationInfoLContext::class.java, baseInfo, false).scanSourceDir()
                    )
            }
            // When paths are hidden, only the source dirs may change (install option bit 2 points
            // them at the stored base APK); the data and protected-data dirs keep their copied
            // values.
            if (FCore.get().isHidePath(userId, ai.packageName, ai.processName)) {
                if (fp.installOption.isFlag(2)) {
                    val apkPath = AppPaths.getApkFile(packageName).absolutePath
                    ai.publicSourceDir = apkPath
                    ai.sourceDir = apkPath
                }
            } else {
                ai.publicSourceDir = baseCodePath
                ai.sourceDir = baseCodePath
                ai.dataDir = AppPaths.getDataDir(userId, ai.packageName).absolutePath
                // N and later keep device-protected storage in a separate directory per user and
                // package.
                if (BuildCompat.isN()) {
                    ai.deviceProtectedDataDir = AppPaths.getDeDataDir(userId, packageName).absolutePath
                    // Each hidden-field write is guarded by its check, so fields absent on this
                    // platform level are skipped rather than failing.
                    if (Utils.applicationInfoN(ai)._check_deviceEncryptedDataDir() != null) {
                        Utils.applicationInfoN(ai)._set_deviceEncryptedDataDir(ai.deviceProtectedDataDir)
                    }
                    if (Utils.applicationInfoN(ai)._check_credentialEncryptedDataDir() != null) {
                        Utils.applicationInfoN(ai)._set_credentialEncryptedDataDir(ai.dataDir)
                    }
                    if (Utils.applicationInfoN(ai)._check_deviceProtectedDataDir() != null) {
                        Utils.applicationInfoN(ai)._set_deviceProtectedDataDir(ai.deviceProtectedDataDir)
                    }
                    if (Utils.applicationInfoN(ai)._check_credentialProtectedDataDir() != null) {
                        Utils.applicationInfoN(ai)._set_credentialProtectedDataDir(ai.dataDir)
                    }
                }
            }
            // Native libraries come from the per-package lib dir unless the package is both system
            // and served from the system-installed APK.
            if (!useSystemApk || !fp.isSystem()) {
                val libPackageName: String = ai.packageName
                ai.nativeLibraryDir = AppPaths.getLibDir(libPackageName).absolutePath
            }
            return ai
        }

        @JvmStatic
        fun generatePackageInfo(
            fp: FPackage,
            flags: Int,
            state: FPackageUserState,
            userId: Int
        ): PackageInfo? {
            // Used only to log calls that take longer than 3000 ms.
            val start = System.currentTimeMillis()
            if (!(state.installed && !state.hidden)) {
                return null
            }
            val info = PackageInfo()
            val packageName = fp.packageName
            info.packageName = packageName
            info.versionCode = fp.mVersionCode
            info.versionName = fp.versionName
            info.sharedUserId = fp.mSharedUserId
            info.sharedUserLabel = fp.sharedUserLabel
            info.applicationInfo = generateApplicationInfo(fp, flags, state, userId)
            // Install and update times are always reported as zero.
            info.firstInstallTime = 0L
            info.lastUpdateTime = 0L
            if (flags and PackageManager.GET_GIDS != 0) {
                info.gids = IntArray(0)
            }
            if (flags and PackageManager.GET_CONFIGURATIONS != 0) {
                val configPreferences = fp.configPreferences
                // A null or empty list leaves the array field unset instead of making an empty
                // array.
                val size = configPreferences?.size ?: 0
                if (size > 0) {
                    info.configPreferences = arrayOfNulls<ConfigurationInfo>(size)
                    configPreferences!!.toArray(info.configPreferences)
                }
                val reqFeatures = fp.reqFeatures
                val featureCount = reqFeatures?.size ?: 0
                if (featureCount > 0) {
                    info.reqFeatures = arrayOfNulls<FeatureInfo>(featureCount)
                    reqFeatures!!.toArray(info.reqFeatures)
                }
            }
            // Reset first, so a set flag with no components yields null rather than a stale array.
            if (flags and PackageManager.GET_ACTIVITIES != 0) {
                info.activities = null
                val activities = fp.activities
                val size = activities.size
                if (size > 0) {
                    info.activities = Array(size) { index ->
                        generateActivityInfo(activities[index], flags, state, userId, false)?.also {
                            // Every component shares the single ApplicationInfo built above,
                            // instead of generating one each.
                            it.applicationInfo = info.applicationInfo
                        }
                    }
                }
            }
            if (flags and PackageManager.GET_RECEIVERS != 0) {
                info.receivers = null
                val receivers = fp.receivers
                val size = receivers.size
                if (size > 0) {
                    info.receivers = Array(size) { index ->
                        generateActivityInfo(receivers[index], flags, state, userId, false)?.also {
                            it.applicationInfo = info.applicationInfo
                        }
                    }
                }
            }
            if (flags and PackageManager.GET_SERVICES != 0) {
                info.services = null
                val services = fp.services
                val size = services.size
                if (size > 0) {
                    info.services = Array(size) { index ->
                        generateServiceInfo(services[index], flags, state, userId, false)?.also {
                            it.applicationInfo = info.applicationInfo
                        }
                    }
                }
            }
            if (flags and PackageManager.GET_PROVIDERS != 0) {
                info.providers = null
                val providers = fp.providers
                val size = providers.size
                if (size > 0) {
                    val result = arrayOfNulls<ProviderInfo>(size)
                    var count = 0
                    for (index in 0 until size) {
                        // generateProviderInfo returns null for providers without an authority.
                        // Those entries are dropped and the array is compacted; for example, 5
                        // providers with 2 lacking an authority give an array of 3, and if all are
                        // dropped the field is null.
                        val pi = generateProviderInfo(providers[index], flags, state, userId, false)
                        if (pi != null) {
                            result[count++] = pi
                        }
                    }
                    info.providers = when {
                        count == 0 -> null
                        count != size -> result.copyOf(count)
                        else -> result
                    }
                }
            }
            if (flags and PackageManager.GET_INSTRUMENTATION != 0) {
                info.instrumentation = null
                val instrumentation = fp.instrumentations
                val size = instrumentation.size
                if (size > 0) {
                    info.instrumentation = Array(size) { index ->
                        val item = instrumentation[index]
                        if (item == null) {
                            null
                        } else if (flags and PackageManager.GET_META_DATA != 0) {
                            InstrumentationInfo(item.info).also { it.metaData = item.metaData }
                        } else {
                            item.info
                        }
                    }
                }
            }
            if (flags and PackageManager.GET_PERMISSIONS != 0) {
                info.permissions = null
                val permissions = fp.permissions
                val size = permissions.size
                if (size > 0) {
                    info.permissions = Array(size) { index ->
                        val item = permissions[index]
                        if (item == null) {
                            null
                        } else if (flags and PackageManager.GET_META_DATA != 0) {
                            // Same pattern as instrumentation: copy only when metadata has to be
                            // attached. A null info throws here.
                            PermissionInfo(item.info!!).also { it.metaData = item.metaData }
                        } else {
                            item.info
                        }
                    }
                }
                info.requestedPermissions = null
                val requested = fp.requestedPermissions
                val requestedCount = requested.size
                if (requestedCount > 0) {
                    info.requestedPermissions = arrayOfNulls<String>(requestedCount)
                    // Every requested-permission flag is left at zero.
                    info.requestedPermissionsFlags = IntArray(requestedCount)
                    for (index in 0 until requestedCount) {
                        info.requestedPermissions[index] = requested[index]
                    }
                }
            }
            // The real installed package, if any, supplies signatures. Only NameNotFoundException
            // is absorbed; other failures propagate.
            var installed: PackageInfo? = null
            try {
                val packageManager = FCore.get().packageManager
                installed = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, flags)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (flags and PackageManager.GET_SIGNATURES != 0) {
                if (installed == null) {
                    info.signatures = fp.mSignatures
                } else {
                    info.signatures = installed.signatures
                }
            }
            // Without a real install, a SigningInfo is built around SigningDetails that carry fp's
            // signatures, since SigningInfo is only constructed from SigningDetails.
            if (BuildCompat.isPie() && flags and PackageManager.GET_SIGNING_CERTIFICATES != 0) {
                if (installed == null) {
                    val details: PackageParser.SigningDetails = PackageParser.SigningDetails.UNKNOWN
                    val detailsContext = BlackReflection.create(
                        PackageParserSigningDetailsContext::class.java,
                        details,
                        false
                    )
                    detailsContext._set_signatures(fp.signingDetails!!.signatures)
                    info.signingInfo = BlackReflection.create(SigningInfoStatic::class.java, null, false)._new(details)
                } else {
                    info.signingInfo = installed.signingInfo
                }
            }
            // An app with no custom Application class still gets the platform default class name.
            val name = info.applicationInfo.name
            if (name.isNullOrEmpty()) {
                info.applicationInfo.name = "android.app.Application"
            }
            val elapsed = System.currentTimeMillis() - start
            if (elapsed > 3000L) {
                log("PackageManagerCompat", "generatePackageInfo: ${elapsed}ms")
            }
            return info
        }

        @JvmStatic
        fun generateProviderInfo(
            provider: FPackage.ParsedProvider?,
            flags: Int,
            state: FPackageUserState,
            userId: Int,
            withApplicationInfo: Boolean
        ): ProviderInfo? {
            val info = provider!!.info!!
            if (!(state.installed && !state.hidden)) {
                return null
            }
            val pi = ProviderInfo(info)
            // A provider without an authority cannot be resolved, so it is not reported at all.
            if (pi.authority == null) {
                return null
            }
            pi.metaData = provider.metaData
            val packageName: String = pi.packageName
            pi.processName = pi.processName ?: packageName
            // URI permission patterns are returned only when the caller asks for them.
            if (flags and PackageManager.GET_URI_PERMISSION_PATTERNS == 0) {
                pi.uriPermissionPatterns = null
            }
            if (withApplicationInfo) {
                pi.applicationInfo = generateApplicationInfo(provider.owner, flags, state, userId)
            }
            return pi
        }

        @JvmStatic
        fun generateServiceInfo(
            service: FPackage.ParsedService?,
            flags: Int,
            state: FPackageUserState,
            userId: Int,
            withApplicationInfo: Boolean
        ): ServiceInfo? {
            val info = service!!.info!!
            if (!(state.installed && !state.hidden)) {
                return null
            }
            val si = ServiceInfo(info)
            si.metaData = service.metaData
            val packageName: String = si.packageName
            si.processName = si.processName ?: packageName
            if (withApplicationInfo) {
                si.applicationInfo = generateApplicationInfo(service.owner, flags, state, userId)
            }
            return si
        }

        @JvmStatic
        fun ensureDirectory(path: File) {
            if (!path.exists()) {
                // The result of mkdirs is not checked, so a failure goes unreported.
                path.mkdirs()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun File.copy2TargetFile(target: File) {
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                fis = FileInputStream(this)
                fos = FileOutputStream(target)

                val inChannel = fis.channel
                val outChannel = fos.channel

                // 使用 ByteBuffer 进行复制
                val buffer = ByteBuffer.allocate(1024)
                while (true) {
                    buffer.clear()
                    val bytesRead = inChannel.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    // Same as flip(): only the bytes just read are written.
                    buffer.limit(buffer.position())
                    buffer.position(0)
                    outChannel.write(buffer)
                }
            } finally {
                // I/O exceptions propagate to the caller, but both streams are closed first.
                fis.closeQuietly()
                fos.closeQuietly()
            }
        }

        @JvmStatic
        fun deleteRecursive(dir: File): Int {
            var deletedFiles = 0
            if (dir.isDirectory) {
                var isOSPath = false
                try {
                    // Resolves only the parent; if the result still differs from the absolute
                    // path, dir itself is a symbolic link. Only the link is deleted, and its
                    // target's contents are left alone.
                    val f = if (dir.parent == null)
                        dir
                    else File(dir.parentFile.canonicalFile, dir.name)
                    isOSPath = f.canonicalFile != f.absoluteFile
                } catch (e: Exception) {
                    // ignore
                }
                // dir.list() returns null on an I/O error; that case is treated as no children.
                if (!isOSPath) for (child in dir.list() ?: emptyArray<String>()) {
                    deletedFiles += deleteRecursive(File(dir, child))
                }
            }
            if (dir.delete()) deletedFiles++
            return deletedFiles
        }

        @JvmStatic
        fun Closeable?.closeQuietly() {
            try {
                // Only Exception is swallowed; Errors still propagate.
                this?.close()
            } catch (ignored: Exception) {
            }
        }

        /** The snackbar shown last, so a screen can take it down when it goes. */
        @JvmStatic
        var lastSnackbar: Snackbar? = null

        /** The click asks to confirm (title, message with the app's name) before [listener] runs for [bean]. */
        @JvmStatic
        fun Button.setAppClickListener(titleRes: Int, messageRes: Int, bean: AppInfo, listener: (AppInfo) -> Unit) {
            setOnClickListener(TwoStepClickListener(this, titleRes, messageRes, bean, listener))
        }

        /** A snackbar on the fragment's view, with an action when [actionText] and [listener] are given. */
        @JvmStatic
        @JvmName("showFragmentSnackbar")
        fun Fragment.showSnackbar(message: String?, actionText: String?, listener: ((View) -> Unit)?) {
            val root = view ?: return
            if (message == null) return
            lastSnackbar?.dismiss()
            val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
            if (actionText != null && listener != null) {
                snackbar.setAction(actionText, listener)
            }
            lastSnackbar = snackbar
            snackbar.show()
        }
    }
}
