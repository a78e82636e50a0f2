/*
 * Turns parsed package records (FPackage) and a per-user install state into the platform's
 * PackageInfo, ApplicationInfo, ActivityInfo, ServiceInfo and ProviderInfo objects, and also
 * provides helpers for files, collections, bundles, coroutines, Material dialogs, snackbars,
 * toasts and image loading. generatePackageInfo builds the ApplicationInfo once through
 * generateApplicationInfo. It then attaches that same object to each component it generates,
 * calling the per-component generators with withApplicationInfo false. Each generator returns null
 * when the state is not installed or is hidden. The companion holds mutable static state: the last
 * snackbar and toast, so a new one replaces the old, and a lazily built ImageLoader guarded by
 * LOCK.
 */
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
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.SnackbarContentLayout
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.Serializable
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createUninterceptedCoroutine
import kotlin.coroutines.intrinsics.intercepted as interceptedContinuation
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.widget.WithHint
import coil.ImageLoaderFactory
import com.google.android.material.shape.MaterialShapeDrawable
import androidx.core.view.ViewCompat
import com.google.gson.internal.ObjectConstructor
import okio.FileSystem
import okio.Path

/**
 * As a Gson ObjectConstructor, each construct call returns a new empty TreeMap, so maps made
 * through it keep keys in natural sort order and need keys that can be compared with each other;
 * LOCK and INSTANCE are also instances of this class.
 */
open class CommonUtils : ObjectConstructor<Any> {

    override fun construct(): Any {
        return TreeMap<Any?, Any?>()
    }

    companion object {
        /**
         * Reads the LoadedApk behind the innermost ContextImpl through mirror reflection and asks
         * it for the IServiceConnection wrapping connection, with callbacks posted to a
         * main-looper Handler and the original cxt passed rather than the unwrapped one. Returns
         * null when the unwrap limit is hit or when any reflective step throws, so callers must
         * handle a missing dispatcher.
         */
        @JvmStatic
        fun getServiceDispatcher(cxt: Context, connection: ServiceConnection?): IServiceConnection? {
            var context: Context = cxt
            var depth = 0
            return try {
                // Unwrap to the base ContextImpl, giving up after 10 levels
                while (context is ContextWrapper) {
                    context = context.baseContext
                    // Counts unwraps, and the tenth unwrap returns null whatever it reached, so at
                    // most nine wrapper layers are followed.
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

        /**
         * Copies the parsed activity's info into a new ActivityInfo, so the metadata and process
         * name set here don't touch the parsed record; with no declared process name the package
         * name is used. The owner's ApplicationInfo is built only when withApplicationInfo is
         * true, and generatePackageInfo passes false for both activities and receivers. A null
         * activity or info throws from the !! before the state check.
         */
        @JvmStatic
        fun generateActivityInfo(
            activity: FPackage.ParsedActivity?,
            flags: Int,
            state: FPackageUserState,
            userId: Int,
            withApplicationInfo: Boolean
        ): ActivityInfo? {
            val info = activity!!.info!!
            if (!(state.installed && !state.hidden)) {
                return null
            }
            val ai = ActivityInfo(info)
            ai.metaData = activity.metaData
            val packageName: String = ai.packageName
            ai.processName = ai.processName ?: packageName
            if (withApplicationInfo) {
                ai.applicationInfo = generateApplicationInfo(activity.owner, flags, state, userId)
            }
            return ai
        }

        /**
         * Starts from the host app's own ApplicationInfo (baseInfo) for shared libraries, uid and
         * scan paths. The package's own ApplicationInfo comes from the system-installed copy when
         * install option 1 is set and the system knows the package, and otherwise from parsing the
         * APK at baseCodePath. That object is stored on fp, then copied, and the copy gets
         * metadata, uid, ABI, source, data and native-library paths for userId. Returns null when
         * the package is not installed or is hidden for this user, or when the host lookup fails.
         */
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
            val baseInfo: ApplicationInfo = try {
                FCore.get().packageManager.getApplicationInfo(FCore.getHostPkg(), flags)
            } catch (e: Exception) {
                return null
            }
            val option = fp.installOption!!
            val useSystemApk = option.isFlag(1)
            val baseCodePath = fp.baseCodePath!!
            val packageName: String = fp.packageName
            var installed: PackageInfo? = null
            // Any failure, such as a package the system does not have, leaves installed null,
            // which sends the code to the archive branch below.
            try {
                installed = PrivacyProxyCall.Proxy.getPackageInfo(FCore.get().packageManager, packageName, flags)
            } catch (e: Throwable) {
            }
            if (useSystemApk && installed != null) {
                // The chosen info replaces any earlier fp.applicationInfo, and the copy made below
                // starts from it.
                fp.applicationInfo = installed.applicationInfo
            } else {
                fp.applicationInfo = FCore.get().packageManager.getPackageArchiveInfo(baseCodePath, 0)!!.applicationInfo
            }
            val source = fp.applicationInfo
            source.sharedLibraryFiles = baseInfo.sharedLibraryFiles
            // Copies the hidden sharedLibraryInfos field from the host info onto source through
            // Reflector; runCatching discards any failure, such as the field being absent, and
            // leaves source's field as it was.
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
            // Working on a copy keeps the per-user fields set below out of fp.applicationInfo.
            val ai = ApplicationInfo(fp.applicationInfo)
            // Metadata is attached only when the caller asked for GET_META_DATA.
            if (flags and PackageManager.GET_META_DATA != 0) {
                ai.metaData = fp.metaData
            }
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
            // When BuildCompat.isL() holds, the primary ABI is set to Build.CPU_ABI and both scan
            // source paths are copied from the host info through the ApplicationInfoLContext
            // mirror.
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
            // For a hidden path, source paths point at the AppPaths APK copy only under install
            // option 2 and otherwise stay as parsed, and data dirs are not redirected; without
            // hiding, sources point at baseCodePath and data dirs go under AppPaths for userId.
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
                // When BuildCompat.isN() holds, each hidden data-dir field is written only if its
                // _check_ accessor returns non-null; device-encrypted and device-protected
                // variants get the DE dir, credential variants the main data dir.
                if (BuildCompat.isN()) {
                    ai.deviceProtectedDataDir = AppPaths.getDeDataDir(userId, packageName).absolutePath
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
            // The native library dir is redirected under AppPaths unless the package is both
            // system and taken from the system-installed copy, in which case the source info's own
            // dir is kept.
            if (!useSystemApk || !fp.isSystem()) {
                val libPackageName: String = ai.packageName
                ai.nativeLibraryDir = AppPaths.getLibDir(libPackageName).absolutePath
            }
            return ai
        }

        /**
         * Fills a PackageInfo section by section according to the GET_* bits in flags. Each
         * section is reset to null first, so an empty list leaves null rather than an empty array.
         * Install times are zero, gids are empty, and requested-permission flags are all zero.
         * Signatures and signing info come from the system's copy of the package when the system
         * has one, otherwise from the parsed record; a run over 3000 ms is logged.
         */
        @JvmStatic
        fun generatePackageInfo(
            fp: FPackage,
            flags: Int,
            state: FPackageUserState,
            userId: Int
        ): PackageInfo? {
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
            // Built once; every component generated below gets this same object instead of
            // building its own.
            info.applicationInfo = generateApplicationInfo(fp, flags, state, userId)
            info.firstInstallTime = 0L
            info.lastUpdateTime = 0L
            if (flags and PackageManager.GET_GIDS != 0) {
                info.gids = IntArray(0)
            }
            if (flags and PackageManager.GET_CONFIGURATIONS != 0) {
                val configPreferences = fp.configPreferences
                val size = configPreferences?.size ?: 0
                // The array is sized to the list, so toArray fills that array in place instead of
                // allocating another.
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
            if (flags and PackageManager.GET_ACTIVITIES != 0) {
                info.activities = null
                val activities = fp.activities
                val size = activities.size
                if (size > 0) {
                    // Activity and receiver entries map one to one; the generators return null
                    // only on the state check, which has already passed.
                    info.activities = Array(size) { index ->
                        generateActivityInfo(activities[index], flags, state, userId, false)?.also {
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
                // Providers are compacted because generateProviderInfo drops those without an
                // authority. Example: 3 providers where the second has none give count 2 and a
                // copy of length 2; with none having one, providers stays null.
                if (size > 0) {
                    val result = arrayOfNulls<ProviderInfo>(size)
                    var count = 0
                    for (index in 0 until size) {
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
                    // Null parsed entries stay null. With GET_META_DATA each info is copied before
                    // metadata is attached, leaving the parsed object unchanged; without it the
                    // parsed object itself is returned. Permissions below follow the same rule.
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
                    // The flags array matches the names in length but stays all zero, so no
                    // REQUESTED_PERMISSION_* bit is set for any entry.
                    info.requestedPermissionsFlags = IntArray(requestedCount)
                    for (index in 0 until requestedCount) {
                        info.requestedPermissions[index] = requested[index]
                    }
                }
            }
            var installed: PackageInfo? = null
            // Only NameNotFoundException is caught, leaving installed null when the system does
            // not know the package; other exceptions reach the caller.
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
            // When BuildCompat.isPie() holds and no system copy exists, the parsed signatures are
            // set by reflection on PackageParser.SigningDetails.UNKNOWN, which is then wrapped
            // into a SigningInfo through the mirror's _new.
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
            // A package with no Application class name gets the framework base class name, so the
            // returned name is never null or empty.
            val name = info.applicationInfo.name
            if (name.isNullOrEmpty()) {
                info.applicationInfo.name = "android.app.Application"
            }
            val elapsed = System.currentTimeMillis() - start
            // Example: a 3500 ms run is logged, while exactly 3000 ms is not.
            if (elapsed > 3000L) {
                log("PackageManagerCompat", "generatePackageInfo: ${elapsed}ms")
            }
            return info
        }

        /**
         * Same copy, metadata and process-name steps as generateActivityInfo, but a provider with
         * no authority yields null. uriPermissionPatterns are removed unless
         * GET_URI_PERMISSION_PATTERNS was requested.
         */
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
            if (pi.authority == null) {
                return null
            }
            pi.metaData = provider.metaData
            val packageName: String = pi.packageName
            pi.processName = pi.processName ?: packageName
            if (flags and PackageManager.GET_URI_PERMISSION_PATTERNS == 0) {
                pi.uriPermissionPatterns = null
            }
            if (withApplicationInfo) {
                pi.applicationInfo = generateApplicationInfo(provider.owner, flags, state, userId)
            }
            return pi
        }

        /**
         * Same steps as generateActivityInfo for a parsed service: copy, metadata, process-name
         * fallback to the package name, and the owner's ApplicationInfo only when
         * withApplicationInfo is true.
         */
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

        /**
         * Creates path with any missing parents when absent; an existing path, even a plain file,
         * is left as it is.
         */
        @JvmStatic
        fun ensureDirectory(path: File) {
            if (!path.exists()) {
                path.mkdirs()
            }
        }

        /**
         * Copies this file into target, which is created or truncated, through NIO channels in
         * 1024-byte chunks. Both streams are closed quietly in finally, so close errors are
         * dropped while read or write errors still propagate.
         */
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
                    // Setting limit to the bytes just read and rewinding to 0 works like flip(),
                    // so write sends only those bytes; a 300-byte read gives limit 300 and
                    // position 0.
                    buffer.limit(buffer.position())
                    buffer.position(0)
                    outChannel.write(buffer)
                }
            } finally {
                fis.closeQuietly()
                fos.closeQuietly()
            }
        }

        /**
         * Deletes everything under node, depth first, but leaves node itself; a missing node
         * returns quietly. Every child is tried even after a failure, and only the first
         * IOException is thrown at the end.
         */
        @JvmStatic
        fun FileSystem.deleteRecursively(node: Path) {
            val list = try {
                this.list(node)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstException: IOException? = null
            for (child in list) {
                try {
                    // A subdirectory is emptied before its own delete, since deleting a non-empty
                    // directory fails.
                    if (this.metadata(child).isDirectory) {
                        deleteRecursively(child)
                    }
                    this.delete(child)
                } catch (ex: IOException) {
                    if (firstException == null) {
                        firstException = ex
                    }
                }
            }
            if (firstException != null) throw firstException
        }

        /**
         * Deletes dir and everything below it and returns how many entries were removed, counting
         * dir itself. Example: a directory holding two files returns 3 when every delete succeeds;
         * a plain file returns 1.
         */
        @JvmStatic
        fun deleteRecursive(dir: File): Int {
            var deletedFiles = 0
            if (dir.isDirectory) {
                // Only the parent is canonicalized, so the canonical and absolute forms differ
                // when the last name component is a symbolic link. A link's children are then not
                // visited, so only the link is removed; a failed check leaves false and the
                // children are visited.
                var isOSPath = false
                try {
                    val f = if (dir.parent == null)
                        dir
                    else File(dir.parentFile.canonicalFile, dir.name)
                    isOSPath = f.canonicalFile != f.absoluteFile
                } catch (e: Exception) {
                    // ignore
                }
                if (!isOSPath) for (child in dir.list() ?: emptyArray<String>()) {
                    deletedFiles += deleteRecursive(File(dir, child))
                }
            }
            if (dir.delete()) deletedFiles++
            return deletedFiles
        }

        /**
         * Closes a possibly null Closeable and swallows any Exception; Errors still propagate.
         */
        @JvmStatic
        fun Closeable?.closeQuietly() {
            try {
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

        /**
         * The toast shown last by showToast; it is cancelled before the next one shows, so toasts
         * replace each other rather than queue.
         */
        @JvmField
        var lastToast: Toast? = null

        /**
         * Null until getImageLoader first builds it, then reused for every later call.
         */
        @JvmField
        var imageLoader: ImageLoader? = null

        /**
         * Monitor for getImageLoader's first build, so concurrent first calls agree on one loader.
         */
        @JvmField
        val LOCK = CommonUtils()

        /**
         * Shared zero-length result of toArrayCompat for empty collections; having no slots, it
         * cannot be changed.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val INSTANCE = CommonUtils()

        /**
         * Returns the single child of the activity's android.R.id.content container, the root of
         * its set content. Throws IllegalStateException when there is no content view, or when it
         * has zero children or more than one.
         */
        @JvmStatic
        fun getRootContentView(activity: Activity): View {
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                ?: throw IllegalStateException("Activity has no content view")
            return when (contentView.childCount) {
                0 -> {
                    throw IllegalStateException("Content view has no children. Provide root view explicitly")
                }
                1 -> {
                    contentView.getChildAt(0)
                }
                else -> {
                    throw IllegalStateException("More than one child view found in Activity content view")
                }
            }
        }

        /**
         * Resolves attrRes against the dialog window context's theme and loads the font resource
         * it points to. Returns null when the attribute holds no resource ID, when the context is
         * restricted, or when loading throws, after printing the error. A null attrRes throws
         * IllegalArgumentException, and the TypedArray is recycled in finally.
         */
        @JvmStatic
        fun loadFontFromAttr(
            thisFont: MaterialDialog,
            @AttrRes attrRes: Int?
        ): Typeface? {
            requireNotNull(attrRes) {
                "font: You must specify a resource ID or literal value"
            }
            val context = thisFont.windowContext
            val a = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
            var font: Typeface? = null
            try {
                val fontResId = a.getResourceId(0, 0)
                if (fontResId != 0) {
                    try {
                        if (!context.isRestricted) {
                            font = ResourcesCompat.getFont(context, fontResId)
                        }
                    } catch (ignored: Throwable) {
                        ignored.printStackTrace()
                    }
                }
            } finally {
                a.recycle()
            }
            return font
        }

        /**
         * Looks up the button at which.index in the dialog's buttons layout; throws
         * IllegalStateException when the dialog has no buttons layout.
         */
        @JvmStatic
        fun getActionButton(dialog: MaterialDialog, which: WhichButton): DialogActionButton {
            val actionButton =
                dialog.view.buttonsLayout?.actionButtons?.get(which.index)
            return actionButton ?: throw IllegalStateException(
                "The dialog does not have an attached buttons layout.")
        }

        /**
         * Returns bitmap.allocationByteCount and estimates only if that throws: width times height
         * times bytes per pixel for the config. Example: 100 x 50 ARGB_8888 gives 100 * 50 * 4 =
         * 20000 bytes; RGBA_F16 on API 26+ counts 8 bytes. A recycled bitmap throws
         * IllegalStateException.
         */
        @JvmStatic
        @Suppress("deprecation")
        fun getAllocationSize(bitmap: Bitmap): Int {
            if (bitmap.isRecycled) {
                throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}")
            }
            return try {
                bitmap.allocationByteCount
            } catch (unused: Exception) {
                bitmap.width * bitmap.height * when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    else -> if (Build.VERSION.SDK_INT >= 26 && bitmap.config == Bitmap.Config.RGBA_F16) 8 else 4
                }
            }
        }

        /**
         * An empty list gives -1, so a loop over 0..getLastIndex(list) runs zero times.
         */
        @JvmStatic
        fun getLastIndex(list: List<*>): Int {
            return list.size - 1
        }

        /**
         * The fast path returns the cached loader without locking, and under LOCK the field is
         * checked again before building. The loader comes from the application object when it
         * implements Coil's ImageLoaderFactory, otherwise a default one is built. Either way it is
         * stored in imageLoader, so the context of the first call decides it for all later ones.
         */
        @JvmStatic
        fun getImageLoader(context: Context): ImageLoader {
            return imageLoader ?: synchronized(LOCK) {
                imageLoader ?: let {
                    val appContext = context.applicationContext
                    (appContext as? ImageLoaderFactory)?.newImageLoader()
                        ?: ImageLoader.Builder(context).build()
                }.also { imageLoader = it }
            }
        }

        /**
         * Delegates to the standard library's intercepted, which wraps this continuation with the
         * ContinuationInterceptor of its context, or returns it unchanged when there is none.
         */
        @JvmStatic
        fun <T> Continuation<T>.intercepted(): Continuation<T> {
            return interceptedContinuation()
        }

        /**
         * Lowercasing under Locale.ENGLISH keeps the comparison independent of the device locale,
         * so "LGE" and "Samsung" both match.
         */
        @JvmStatic
        fun isLgeOrSamsung(): Boolean {
            val manufacturer = Build.MANUFACTURER
            return manufacturer.lowercase(Locale.ENGLISH) == "lge" ||
                manufacturer.lowercase(Locale.ENGLISH) == "samsung"
        }

        /**
         * Null counts as false, so the view becomes GONE, never INVISIBLE, unless b is true.
         */
        @JvmStatic
        fun View.setVisibleIf(b: Boolean?) {
            if (b == true) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

        /**
         * No elements give the shared empty list; otherwise asList returns a fixed-size view
         * backed by the vararg array, not a copy.
         */
        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> = if (elements.isNotEmpty()) elements.asList() else emptyList()

        /**
         * Turns an expected element count into a hash capacity that stays within a 0.75 load
         * factor. Example: 12 gives 12 / 0.75 + 1 = 17, and 17 * 0.75 = 12.75 covers 12; 2 gives
         * 3; counts from 2^30 up give Int.MAX_VALUE.
         */
        @JvmStatic
        fun Int.calculateHashCapacity(): Int {
            return when {
                this < 0 -> this  // Handle negative values
                this < 3 -> this + 1
                this < 1073741824 -> ((this / 0.75F) + 1F).toInt()
                else -> Int.MAX_VALUE
            }
        }

        /**
         * When an input connection exists and the editor has no hint yet, walks up view's
         * ancestors and copies the hint of the nearest WithHint into info.hintText. It stops at
         * the first match, and the hint stays null when none is found.
         */
        @JvmStatic
        fun setHintFromParent(view: View, info: EditorInfo, ic: InputConnection?) {
            if (ic != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        /**
         * An empty list becomes the shared empty list and a one-element list becomes an immutable
         * singleton; longer lists are returned as they are, still mutable if the caller's list
         * was.
         */
        @JvmStatic
        fun <T> List<T>.sanitizeList(): List<T> = when (size) {
            0 -> emptyList()
            1 -> singletonListOf(this[0])
            else -> this
        }

        /**
         * Inserts at index 0 a do-nothing animator lasting as long as the largest duration plus
         * start delay in delete, then plays the whole list together. Example: 200 ms with a 50 ms
         * delay and 300 ms with none give a 300 ms placeholder. The caller's list is modified in
         * place.
         */
        @JvmStatic
        fun AnimatorSet.playAllAnimators(delete: ArrayList<Animator>) {
            var deleteItemDuration = 0L
            for (animator in delete) {
                deleteItemDuration = Math.max(deleteItemDuration, animator.duration + animator.startDelay)
            }
            val dummy = ValueAnimator.ofInt(0, 0).apply { duration = deleteItemDuration }
            delete.add(0, dummy)
            playTogether(delete)
        }

        /**
         * Shows view with text taken from text, or else resolved by FileUtils.resolveDialogText
         * from resId and fallback, then applies font and color. When nothing resolves, view is set
         * to GONE and its parent's visibility is left unchanged.
         */
        @JvmStatic
        fun MaterialDialog.setDialogText(
            view: TextView,
            resId: Int?,
            text: CharSequence?,
            fallback: Int,
            font: Typeface?,
            textColor: Int?,
            mask: Int
        ) {
            var textResId = resId
            var textValue = text
            var fallbackRes = fallback
            var color = textColor
            // Bits of mask select the default for the matching argument
            if (mask and 2 != 0) {
                textResId = null
            }
            if (mask and 4 != 0) {
                textValue = null
            }
            if (mask and 8 != 0) {
                fallbackRes = 0
            }
            if (mask and 0x20 != 0) {
                color = null
            }
            // Example: mask 6 clears both resId and text, so the text comes from resolveDialogText
            // with a null resId and the given fallback.
            val textRes = textValue ?: FileUtils.resolveDialogText(this, textResId, fallbackRes)
            if (textRes != null) {
                (view.parent as View).visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                view.text = textRes
                if (font != null) {
                    view.typeface = font
                }
                FileUtils.applyTextColors(view, windowContext, color, null)
            } else {
                view.visibility = View.GONE
            }
        }

        /**
         * Rounds with Math.round and clamps to the Int range; NaN throws. Example: 2.5 gives 3,
         * -2.5 gives -2, and 3.0e9 gives Int.MAX_VALUE.
         */
        @JvmStatic
        fun Double.toIntClamped(): Int {
            if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return when {
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }

        /**
         * Throws the same IllegalStateException as getActionButton when the dialog has no buttons
         * layout.
         */
        @JvmStatic
        fun MaterialDialog.setActionButtonEnabled(which: WhichButton, enabled: Boolean) {
            getActionButton(this, which).isEnabled = enabled
        }

        /**
         * Sets elevation f on the background when it is a MaterialShapeDrawable; any other
         * background is left untouched.
         */
        @JvmStatic
        fun View.setBackgroundRadius(f: Float) {
            val drawable = this.background
            if (drawable is MaterialShapeDrawable) {
                drawable.setElevation(f)
            }
        }

        @JvmStatic
        fun View.refreshBackgroundShadow() {
            val drawable = this.background
            if (drawable is MaterialShapeDrawable) {
                this.updateShadowOffset(drawable)
            }
        }

        /**
         * Adds up ViewCompat elevation of every ancestor that is a View and stores it as
         * parentAbsoluteElevation; nothing happens when the elevation overlay is off. Example:
         * ancestors at 4 and 8 give 12. The walk stops at the first parent that is not a View.
         */
        @JvmStatic
        fun View.updateShadowOffset(drawable: MaterialShapeDrawable) {
            if (!drawable.isElevationOverlayEnabled) return

            var totalElevation = 0f
            var parent = this.parent

            while (parent is View) {
                totalElevation += ViewCompat.getElevation(parent)
                parent = parent.parent
            }

            drawable.parentAbsoluteElevation = totalElevation
        }

        /**
         * A null layout counts as empty; otherwise the result is true when at least one button is
         * visible or FileUtils.isVisible reports the checkbox prompt visible.
         */
        @JvmStatic
        fun DialogActionButtonLayout?.hasVisibleContent() = if (this == null) {
            false
        } else {
            val hasVisibleButton = visibleButtons.isNotEmpty()
            val hasCheckPrompt = FileUtils.isVisible(checkBoxPrompt)
            hasVisibleButton || hasCheckPrompt
        }

        /**
         * Shows this value's toString as a short toast on AppUtils.appContext, cancelling the
         * previous one first. Blank text shows nothing, while a null receiver yields "null", which
         * is not blank and is shown.
         */
        @JvmStatic
        fun Any?.showToast() {
            if (this.toString().isBlank()) return
            lastToast?.cancel()
            val applicationContext = AppUtils.appContext
            lastToast = Toast.makeText(applicationContext, this.toString(), Toast.LENGTH_SHORT)
            lastToast?.show()
        }

        /**
         * Keeps the progression's direction and replaces only the step size, which must be
         * positive. Example: (10 downTo 1) withStep 3 gives 10, 7, 4, 1.
         */
        @JvmStatic
        infix fun IntProgression.withStep(step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val newStep = if (this.step > 0) step else -step
            return IntProgression.fromClosedRange(first, last, newStep)
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Copies the collection into an Object array by iterating, without trusting size. A
         * collection that yields fewer elements than size is trimmed, and one that yields more is
         * grown. An empty collection, by size or by iterator, returns the shared EMPTY_ARRAY.
         */
        @JvmStatic
        fun toArrayCompat(col: Collection<*>): Array<Any?> {
            val size = col.size
            if (size == 0)
                return EMPTY_ARRAY

            val itr: Iterator<*> = col.iterator()
            if (!itr.hasNext())
                return EMPTY_ARRAY

            var r = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                r[i++] = itr.next()
                if (i >= r.size) {
                    if (!itr.hasNext()) return r
                    // Grow by about half when the collection had more elements than reported
                    var newSize = (i * 3 + 1) ushr 1
                    // Example: a full array at i = 4 grows to (4 * 3 + 1) ushr 1 = 6 slots. When
                    // growth would not exceed i, the size is capped at 2147483645, and a full
                    // array of that size throws OutOfMemoryError.
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    r = r.copyOf(newSize)
                } else if (!itr.hasNext()) {
                    // Example: size reported 5 but only 3 elements yielded returns copyOf(3).
                    return r.copyOf(i)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toTypedArrayCompat(col: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = col.size
            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }

            val itr: Iterator<*> = col.iterator()
            if (!itr.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }

            var r: Array<Any?> = if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                r[i++] = itr.next()
                if (i >= r.size) {
                    if (!itr.hasNext()) return r
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    r = r.copyOf(newSize)
                } else if (!itr.hasNext()) {
                    // Only the caller's array gets a null marker; an allocated array that proved
                    // too long is trimmed to i instead.
                    if (r === array) {
                        array[i] = null
                        return array
                    }
                    return r.copyOf(i)
                }
            }
        }

        /**
         * Empty gives the shared empty list and one element gives a singleton. Longer lists are
         * copied into an ArrayList behind an unmodifiable wrapper, so later changes to l are not
         * seen.
         */
        @JvmStatic
        fun toUnmodifiableList(l: List<*>): List<*> {
            return when (l.size) {
                0 -> emptyList<Any?>()
                1 -> Collections.singletonList(l.first())
                else -> Collections.unmodifiableList(ArrayList(l))
            }
        }

        /**
         * Same scheme as toUnmodifiableList; the LinkedHashMap copy keeps m's iteration order.
         */
        @JvmStatic
        fun toUnmodifiableMap(m: Map<*, *>): Map<*, *> {
            return when (m.size) {
                0 -> emptyMap<Any?, Any?>()
                1 -> m.entries.first().let { Collections.singletonMap(it.key, it.value) }
                else -> Collections.unmodifiableMap(LinkedHashMap(m))
            }
        }

        /**
         * Keeps only the first entry in an immutable singleton map; an empty map throws
         * NoSuchElementException from next().
         */
        @JvmStatic
        fun Map<*, *>.singleEntryMap(): Map<*, *> =
            entries.iterator().next().run { Collections.singletonMap(key, value) }

        /**
         * Half-open range: 3.intRangeUntil(6) is 3..5. Int.MIN_VALUE gives an empty range, since
         * until - 1 would wrap to Int.MAX_VALUE.
         */
        @JvmStatic
        fun Int.intRangeUntil(until: Int): IntRange {
            return if (until <= Int.MIN_VALUE) IntRange.EMPTY else this..(until - 1)
        }

        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            return kotlin.collections.arrayListOf(*elements)
        }

        /**
         * min is tested before max; example: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives
         * 0.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size passes, as an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Sizes the Bundle to the pair count and stores each value with the putter for its runtime
         * type. Types are tested in the order written, so the first match wins. An unsupported
         * type throws IllegalArgumentException naming the key.
         */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
            for ((key, value) in pairs) {
                when (value) {
                    null -> putString(key, null) // Any nullable type will suffice.

                    // Scalars
                    is Boolean -> putBoolean(key, value)
                    is Byte -> putByte(key, value)
                    is Char -> putChar(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Short -> putShort(key, value)

                    // References
                    is Bundle -> putBundle(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Parcelable -> putParcelable(key, value)

                    // Scalar arrays
                    is BooleanArray -> putBooleanArray(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is CharArray -> putCharArray(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is IntArray -> putIntArray(key, value)
                    is LongArray -> putLongArray(key, value)
                    is ShortArray -> putShortArray(key, value)

                    // Reference arrays
                    is Array<*> -> {
                        // The array's runtime component class decides the branch, not its
                        // contents. Example: arrayOf<Any>("a") has component Object, matches no
                        // branch and throws, while arrayOf("a") goes to putStringArray because
                        // String is tested before CharSequence.
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                putParcelableArray(key, value as Array<Parcelable>)
                            }
                            String::class.java.isAssignableFrom(componentType) -> {
                                putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                putSerializable(key, value)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }

                    // Last resort. Also we must check this after Array<*> as all arrays are serializable.
                    is Serializable -> putSerializable(key, value)

                    is IBinder -> putBinder(key, value)
                    is Size -> putSize(key, value)
                    is SizeF -> putSizeF(key, value)
                    else -> {
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
        }

        /**
         * Copies stream into file, which is created or truncated, in 4 KB chunks and flushes. Both
         * streams are closed in finally, including the caller's input stream, which cannot be read
         * again afterwards.
         */
        @JvmStatic
        fun writeStreamToFile(file: File, stream: InputStream) {
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file)
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } catch (e: Throwable) {
                // Failures are passed on to the caller; both streams are still closed
                throw e
            } finally {
                stream.closeQuietly()
                output.closeQuietly()
            }
        }

        /**
         * A given transform takes precedence. The nullable CharSequence check also catches null,
         * which appends "null"; a Char is appended as a character and anything else through
         * toString.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(
            sb: StringBuilder,
            element: Any?,
            transform: ((Any?) -> CharSequence)?
        ) {
            when {
                transform != null
                    -> sb.append(transform(element))
                element is CharSequence?
                    -> sb.append(element)
                element is Char
                    -> sb.append(element)
                else
                    -> sb.append(element.toString())
            }
        }

        /**
         * Returns a message stating that the [from]..[until] range is empty.
         */
        @JvmStatic
        fun emptyRandomRangeMessage(from: Number, until: Number): String {
            // Example: 5 and 5 give "Random range is empty: [5, 5)."
            return "Random range is empty: [$from, $until)."
        }

        /**
         * Appends the simple class name, '{' and the identity hash in hex, as in "Foo{1b6d3586".
         * Anonymous classes have an empty simpleName, so the binary name after the last dot is
         * used, such as "MainActivity$1"; null appends "null".
         */
        @JvmStatic
        fun appendObjectSummary(
            obj: Any?,
            builder: StringBuilder
        ) {
            if (obj == null) {
                builder.append("null")
                return
            }
            val simpleName = obj.javaClass.simpleName
            val name =
                simpleName.ifEmpty {
                    obj.javaClass.name.let {
                        val index = it.lastIndexOf('.')
                        if (index > 0) it.substring(index + 1) else it
                    }
                }
            builder.append(name)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(obj)))
        }

        /**
         * Closes this [Closeable]; if [cause] is given, a failure while closing is added to it as suppressed.
         */
        @JvmStatic
        fun Closeable?.closeFinally(cause: Throwable?) = when {
            this == null -> {}
            // With no cause, an exception from close goes straight to the caller.
            cause == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
        }

        /**
         * Creates the coroutine without starting it or applying the interceptor; resuming the
         * returned continuation with Unit runs the body, and its result or failure goes to
         * completion.
         */
        @JvmStatic
        fun <T> (suspend () -> T).createCoroutineUnintercepted(
            completion: Continuation<T>
        ): Continuation<Unit> {
            return createUninterceptedCoroutine(completion)
        }

        /**
         * Same as the variant above, with receiver bound as this inside the suspend lambda.
         */
        @JvmStatic
        fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> = createUninterceptedCoroutine(receiver, completion)

        @JvmStatic
        fun <T> emptyListOf(): List<T> = emptyList()

        @JvmStatic
        fun require(value: Boolean) {
            // Throws IllegalArgumentException with no message whenever value is false.
            if (!value) throw IllegalArgumentException()
        }
    }
}
