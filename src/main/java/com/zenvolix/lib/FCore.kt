package com.zenvolix.lib

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import com.zenvolix.lib.abs.ApplicationCallback
import com.zenvolix.lib.abs.InstallPackageCallback
import com.zenvolix.lib.common.FMessageResult
import com.zenvolix.lib.common.FPermission
import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.common.pm.InstallResult
import com.zenvolix.lib.common.pm.InstalledPackage
import com.zenvolix.lib.common.user.FUserInfo
import com.zenvolix.lib.system.FSystemProvider
import java.io.File
import unnamed.ActivityManagerHolder
import unnamed.AppDataManager
import unnamed.FPermissionManagerService
import unnamed.IFPackageManager
import unnamed.IUserManager
import unnamed.PackageManagerHolder
import unnamed.PreloadTimer
import unnamed.ProcessManagerService
import unnamed.UserManagerService
import unnamed.doAsync

/**
 * The engine's client API. init works out which process this is: the host (the app's own process), the
 * server (":server", where FSystemProvider runs the services) or a client (":scN", one box app each).
 */
class FCore private constructor() {
    lateinit var context: Context
        private set

    @JvmField
    val mHandler = Handler(Looper.getMainLooper())

    var applicationCallback: ApplicationCallback? = null
        private set

    /** Keys the cache of generated stubs, so a new build generates them again. */
    val version = 1

    val hostPackageName: String
        get() = context.packageName

    val packageManager: PackageManager
        get() = context.packageManager

    val users: List<FUserInfo>
        get() = userManager().users.filterIsInstance<FUserInfo>()

    @JvmOverloads
    fun init(context: Context, debug: Boolean = false) {
        this.context = context
        Companion.debug = debug
        processName = Application.getProcessName() ?: context.packageName
        when {
            isServer() -> doAsync(PreloadTimer)
            isHost() -> doAsync(InitDoAsync)
        }
    }

    fun setApplicationCallback(callback: ApplicationCallback) {
        applicationCallback = callback
    }

    /** A service's binder by name, from the server process's registry. */
    fun getService(name: String): IBinder? {
        val extras = Bundle()
        extras.putString("fv_service", name)
        return FSystemProvider.ProviderCaller.callProvider("fv_service", extras)?.getBinder("fv_service")
    }

    private fun userManager(): IUserManager = UserManagerService.ServiceHolder.getDefault()

    private fun packageManager(): IFPackageManager = PackageManagerHolder.get()

    fun createUser(userId: Int): FUserInfo = userManager().getUserInfo(userId)

    fun deleteUser(userId: Int) {
        userManager().deleteUser(userId)
    }

    /** Copies the APK into the box and installs it for the user. */
    fun installPackageAsUser(file: File, userId: Int): InstallResult =
        packageManager().installPackageAsUser(file.absolutePath, InstallOption(2), userId)

    /** Installs an app the device has, running from the device's own APK. */
    fun installPackageAsUser(packageName: String, userId: Int): InstallResult =
        packageManager().installExistingPackage(packageName, userId, InstallOption(1))

    fun installPackageAsUserAsync(file: File, userId: Int, callback: InstallPackageCallback) {
        doAsync(InstallPackageFileAsync(this, file, userId, callback))
    }

    fun installPackageAsUserAsync(packageName: String, userId: Int, callback: InstallPackageCallback) {
        doAsync(InstallPackageNameAsync(this, packageName, userId, callback))
    }

    fun uninstallPackageAsUser(packageName: String, userId: Int) {
        stopPackage(packageName, userId)
        packageManager().uninstallPackageAsUser(packageName, userId)
    }

    fun getInstalledApplications(userId: Int): List<InstalledPackage> =
        packageManager().getInstalledPackages(userId)

    fun getPackageInfo(packageName: String, flags: Int, userId: Int): PackageInfo? =
        packageManager().getPackageInfo(packageName, flags, userId)

    fun resolveActivity(intent: Intent?, flags: Int, resolvedType: String?, userId: Int): ResolveInfo? =
        packageManager().resolveActivity(intent, resolvedType, flags, userId)

    /** The launcher activity of a box app, or null if it has none. */
    fun getLaunchIntentForPackage(packageName: String, userId: Int): Intent? {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        val info = packageManager().queryIntentActivities(query, 0, null, userId).firstOrNull()?.activityInfo
            ?: return null
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(info.packageName, info.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun isInstalled(packageName: String, userId: Int): Boolean =
        packageManager().isPackageAvailable(userId, packageName)

    /** Starts the box app's launcher activity in the user; false if it has none. */
    fun launchApk(packageName: String, userId: Int): Boolean {
        val intent = getLaunchIntentForPackage(packageName, userId) ?: return false
        ActivityManagerHolder.get().startActivity(intent, userId)
        return true
    }

    fun clearPackage(packageName: String, userId: Int) {
        stopPackage(packageName, userId)
        packageManager().clearApplicationData(userId, packageName)
    }

    /** Packs a box app's data (private, external, its accounts) of the user into the zip file. */
    fun exportAppData(userId: Int, packageName: String, file: File): FMessageResult =
        AppDataManager.InstanceHolder.getInstance().fetchNamedEntry(userId, packageName, file.absolutePath)

    /** Unpacks an export zip into the data of the same app in the user, which must have it installed. */
    fun importAppData(userId: Int, file: File): FMessageResult =
        AppDataManager.InstanceHolder.getInstance().fetchEntry(userId, file.absolutePath)

    /** The permission choices made for a box app of the user, or null if none were made. */
    fun getPermission(userId: Int, packageName: String): FPermission? =
        FPermissionManagerService.get().getPermission(userId, packageName)

    fun updatePermission(userId: Int, packageName: String, permission: FPermission) {
        FPermissionManagerService.get().updatePermission(userId, packageName, permission)
    }

    fun stopPackage(packageName: String, userId: Int) {
        ProcessManagerService.ProcessManagerLocator.instance.killPackageProcesses(userId, packageName)
        packageManager().setPackageStopped(userId, packageName)
    }

    fun stopAllPackages() {
        ProcessManagerService.ProcessManagerLocator.instance.clearAllProcesses()
    }

    /** Stops every box app and the server process; the next service call starts the server again. */
    fun restartCoreSystem() {
        stopAllPackages()
        val serverPid = ProcessManagerService.ProcessManagerLocator.findPidByProcessName(
            context, hostPackageName + SERVER_PROCESS
        )
        if (serverPid > 0) {
            Process.killProcess(serverPid)
        }
        getService("process_manager")
    }

    fun isVirtualUid(): Boolean = false

    fun isHidePath(userId: Int, packageName: String?, processName: String?): Boolean = false

    fun allowSystemInteraction(userId: Int, packageName: String?, processName: String?): Boolean = false

    fun allowSecurityKeyboard(): Boolean = true

    fun isEnableLauncherView(): Boolean = true

    companion object {
        private const val SERVER_PROCESS = ":server"
        private val instance = FCore()
        private var debug = false
        private var processName: String? = null

        @JvmStatic
        fun get(): FCore = instance

        val context: Context
            get() = instance.context

        @JvmStatic
        fun getHostPkg(): String = instance.hostPackageName

        @get:JvmName("hostPkgValue")
        val hostPkg: String
            get() = getHostPkg()

        @JvmStatic
        fun getHostUid1(): Int = context.applicationInfo.uid

        @JvmStatic
        fun getHostUserId1(): Int = android.os.UserHandle.myUserId()

        @JvmStatic
        fun isHost(): Boolean = processName == getHostPkg()

        @JvmStatic
        fun isServer(): Boolean = processName == getHostPkg() + SERVER_PROCESS

        @JvmStatic
        fun isClient(): Boolean = processName?.startsWith(getHostPkg() + ":sc") == true

        @JvmStatic
        fun isDebug(): Boolean = debug

        @JvmStatic
        fun is64Bit(): Boolean = Process.is64Bit()
    }
}
