/*
 * Loads, installs, removes and answers queries about box packages in the server process.
 * systemReady rebuilds the in-memory settings map from PackageStorage. An install parses the APK,
 * attaches it to new or existing settings with an appId, runs the package file operations, marks
 * the user installed and persists. An uninstall drops one user's state and deletes the package
 * only once no user still has it installed. Queries read the same map, filtered per box user, and
 * turn parsed components into platform info objects through CommonUtils. Every change to the map
 * happens under the map's own monitor.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Parcel
import android.os.Process
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.common.pm.InstallResult
import com.zenvolix.lib.common.pm.InstalledPackage
import com.zenvolix.lib.system.server.pm.FPackage
import com.zenvolix.lib.system.server.pm.FPackageSettings
import com.zenvolix.lib.system.server.pm.FPackageUserState
import com.zenvolix.lib.system.server.pm.SharedUserSetting
import java.io.File

/**
 * The box's package manager, in the server process. It keeps each installed package's settings (the parsed
 * package, its install option, its appId and its state in each box user) in PackageStorage, keyed
 * "<package>_f_package_", and answers the package queries of the box users from them.
 */
class FPackageManagerService : IFPackageManager.Stub(), ISystemService {
    /**
     * Keyed by package name. It holds packages installed in any box user, so per-user queries must
     * check the user state. All reads and writes synchronize on this map.
     */
    val packageSettings = HashMap<String, FPackageSettings>()

    /** Told of each install, to register the package's receivers. */
    val receiverManagers = ArrayList<BroadcastManager>()

    /**
     * Volatile because isReady may be read on other threads while systemReady sets it.
     */
    @Volatile
    private var ready = false

    override fun systemReady() {
        val store = PackageStorage.packageStore
        synchronized(packageSettings) {
            // The map is cleared first, so a second systemReady reloads from the store and does
            // not merge.
            packageSettings.clear()
            for (key in store.allKeys()) {
                if (!key.endsWith(SETTINGS_KEY)) continue
                val bytes = store.getBytes(key, null) ?: continue
                val parcel = Parcel.obtain()
                try {
                    parcel.unmarshall(bytes, 0, bytes.size)
                    parcel.setDataPosition(0)
                    val settings = FPackageSettings(parcel, true)
                    // Restores the link from the parsed package back to its settings, the same
                    // link attach sets at install time.
                    settings.pkg.settings = settings
                    packageSettings[settings.packageName] = settings
                } catch (e: Exception) {
                    FLog.error(TAG, "can't load $key", e)
                } finally {
                    parcel.recycle()
                }
            }
        }
        SharedUserSetting.ConfigLoader.load()
        // Set only after both the package records and the shared users are loaded, so isReady
        // stays false until then.
        ready = true
    }

    override fun systemStarted() {
    }

    override fun isReady(): Boolean = ready

    private fun settingsOf(packageName: String?): FPackageSettings? =
        synchronized(packageSettings) { packageSettings[packageName] }

    /**
     * Filters under the lock and returns a new list, so callers iterate a snapshot without holding
     * the lock.
     */
    private fun installedSettings(userId: Int): List<FPackageSettings> =
        synchronized(packageSettings) { packageSettings.values.filter { it.getUserState(userId).installed } }

    override fun getPackageSettings(packageName: String?): FPackageSettings? = settingsOf(packageName)

    fun getSettings(packageName: String?): FPackageSettings? = settingsOf(packageName)

    override fun getPackageFlags(packageName: String?): Int = settingsOf(packageName)?.flags ?: 0

    // Install and uninstall

    override fun installPackageAsUser(apkPath: String, option: InstallOption, userId: Int): InstallResult {
        val file = File(apkPath)
        // Any Throwable from parsing or certificate collection becomes a failed result carrying
        // the exception message, or the class name when there is no message.
        val parsed = try {
            val parser = PackageParserHelper.createParser()
            val pkg = PackageParserHelper.parsePackage2(parser, file)
            PackageParserHelper.collectCertificates2(parser, pkg)
            pkg
        } catch (e: Throwable) {
            FLog.error(TAG, "can't parse $apkPath", e)
            return InstallResult.failed(null, "Not a valid APK: " + (e.message ?: e.javaClass.name))
        }
        val fpkg = FPackage(parsed)
        fpkg.installOption = option
        fpkg.baseCodePath = file.absolutePath
        return install(fpkg, option, userId)
    }

    override fun installExistingPackage(pkgName: String, userId: Int, option: InstallOption): InstallResult {
        val info = try {
            FCore.get().packageManager.getApplicationInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return InstallResult.failed(pkgName, "Not installed on the device: $pkgName")
        }
        // Installs from the copy of the APK already on the device, found through its sourceDir.
        // The result's package name is then overwritten with the name asked for.
        return installPackageAsUser(info.sourceDir, option, userId).also { it.packageName = pkgName }
    }

    private fun install(fpkg: FPackage, option: InstallOption, userId: Int): InstallResult {
        val packageName = fpkg.packageName
        synchronized(packageSettings) {
            // attach changes existing settings in place. So for an upgrade, the old package and
            // option are saved here and put back if the file steps fail. A first install has
            // nothing to restore, and its fresh settings never enter the map.
            val restorePrevious = packageSettings[packageName]?.let { old ->
                val oldPkg = old.pkg
                val oldOption = old.installOption
                fun() { old.pkg = oldPkg; old.installOption = oldOption; oldPkg.settings = old }
            }
            val settings = attach(fpkg, option)
            // Both file operations must return 0, and they run in this order; the second runs only
            // if the first succeeded.
            if (PackageFileOperation(1).execute(settings, option, userId) != 0 ||
                PackageFileOperation(0).execute(settings, option, userId) != 0
            ) {
                restorePrevious?.invoke()
                return InstallResult.failed(packageName, "Can't copy the files of $packageName")
            }
            // The user is marked installed and the settings are persisted only after the files
            // succeed. The map then gets the entry, which for an upgrade is the same object.
            settings.setUserInstalled(userId)
            settings.save()
            packageSettings[packageName] = settings
        }
        // Data directories are created outside the lock, in both the credential and the
        // device-encrypted storage.
        CommonUtils.ensureDirectory(AppPaths.getDataDir(userId, packageName))
        CommonUtils.ensureDirectory(AppPaths.getDeDataDir(userId, packageName))
        // The manager list is copied under its own lock, so the list can change while registration
        // tasks are queued asynchronously.
        for (manager in synchronized(receiverManagers) { ArrayList(receiverManagers) }) {
            manager.doAsync(RegisterPackageReceiverTask(manager, packageName))
        }
        return InstallResult(true, packageName, null)
    }

    /** The package's settings (new ones get an appId), now holding the parsed package and its install option. */
    private fun attach(pkg: FPackage, option: InstallOption): FPackageSettings {
        // Existing settings keep their appId across reinstalls; only a package with no settings
        // gets a new one.
        val settings = packageSettings[pkg.packageName] ?: FPackageSettings().apply {
            packageName = pkg.packageName
            appId = allocateAppId(pkg.mSharedUserId)
        }
        settings.pkg = pkg
        settings.installOption = option
        pkg.settings = settings
        return settings
    }

    /** A new appId, or the shared user's. */
    private fun allocateAppId(sharedUserId: String?): Int {
        synchronized(SharedUserSetting.sharedUserSettings) {
            if (sharedUserId != null) {
                // A package naming a known shared user reuses that user's appId, without
                // allocating one.
                SharedUserSetting.sharedUserSettings[sharedUserId]?.let { return it.appId }
            }
            val used = packageSettings.values.map { it.appId } + SharedUserSetting.sharedUserSettings.values.map { it.appId }
            // One above the highest appId in use among packages and shared users. With used ids
            // 10000 and 10003 the result is 10004. With none in use it is FIRST_APPLICATION_UID,
            // 10000. Freed ids are never reused.
            val appId = (used.maxOrNull() ?: (Process.FIRST_APPLICATION_UID - 1)) + 1
            if (sharedUserId != null) {
                // A new shared user is recorded and saved at once, so later packages with the same
                // sharedUserId get this appId.
                SharedUserSetting.sharedUserSettings[sharedUserId] = SharedUserSetting(sharedUserId).also { it.appId = appId }
                SharedUserSetting.ConfigLoader.save()
            }
            return appId
        }
    }

    override fun installPackage(pkg: FPackage) {
        // Only attaches and persists: no file operations run and no user state is changed. It uses
        // the package's own install option, or InstallOption(2) when there is none.
        val option = pkg.installOption ?: InstallOption(2)
        synchronized(packageSettings) {
            val settings = attach(pkg, option)
            settings.save()
            packageSettings[pkg.packageName] = settings
        }
    }

    override fun uninstallPackageAsUser(packageName: String, userId: Int) {
        synchronized(packageSettings) {
            val settings = packageSettings[packageName] ?: return
            // The package's processes in that user are killed before its state and data are
            // removed.
            ProcessManagerService.ProcessManagerLocator.instance.killPackageProcesses(userId, packageName)
            settings.userStates.remove(userId)
            deleteUserData(userId, packageName)
            // Files, the stored record and the map entry go only when no remaining user has the
            // package installed; otherwise only the shrunken user states are saved.
            if (settings.userStates.values.none { it.installed }) {
                removePackage(settings)
            } else {
                settings.save()
            }
        }
    }

    private fun removePackage(settings: FPackageSettings) {
        // -1 is passed as the user, since this removal serves the package as a whole.
        PackageFileOperation(2).execute(settings, settings.installOption, -1)
        PackageStorage.packageStore.removeValueForKey(settings.packageName + SETTINGS_KEY)
        // Callers hold the packageSettings lock, which this map removal relies on.
        packageSettings.remove(settings.packageName)
    }

    private fun deleteUserData(userId: Int, packageName: String) {
        CommonUtils.deleteRecursive(AppPaths.getDataDir(userId, packageName))
        CommonUtils.deleteRecursive(AppPaths.getDeDataDir(userId, packageName))
        CommonUtils.deleteRecursive(AppPaths.getExternalPath(userId, packageName))
    }

    override fun removeUser(userId: Int) {
        synchronized(packageSettings) {
            // Iterates a copy because removePackage removes entries from the map, which would
            // break iteration over the live values.
            for (settings in ArrayList(packageSettings.values)) {
                if (settings.userStates.remove(userId) == null) continue
                if (settings.userStates.values.none { it.installed }) removePackage(settings) else settings.save()
            }
        }
    }

    // Package state

    override fun isPackageAvailable(userId: Int, pkg: String?): Boolean =
        settingsOf(pkg)?.getUserState(userId)?.installed == true

    /**
     * Always false: no package is ever reported suspended.
     */
    override fun isPackageSuspended(pkg: String?): Boolean = false

    override fun setApplicationHidden(uid: Int, pkgName: String?) {
        // Only ever sets hidden to true; nothing here clears it.
        updateUserState(uid, pkgName) { it.hidden = true }
    }

    override fun setPackageEnabled(uid: Int, pkgName: String?, enabled: Boolean) {
        updateUserState(uid, pkgName) { it.enabled = enabled }
    }

    private fun updateUserState(userId: Int, packageName: String?, change: (FPackageUserState) -> Unit) {
        synchronized(packageSettings) {
            val settings = packageSettings[packageName] ?: return
            // Users with no recorded state for the package are ignored, as are unknown packages;
            // nothing is created or saved then.
            val state = settings.userStates[userId] ?: return
            change(state)
            settings.save()
        }
    }

    override fun getApplicationEnabledState(userId: Int, pkg: String?): Int {
        // DEFAULT comes back only when the package is unknown or has no state for the user.
        // Otherwise the enabled flag picks ENABLED or DISABLED.
        val state = settingsOf(pkg)?.getUserState(userId) ?: return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        return if (state.enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    override fun setPackageStopped(userId: Int, pkgName: String?) {
        // Only kills the package's processes in that user; no stopped flag is stored.
        ProcessManagerService.ProcessManagerLocator.instance.killPackageProcesses(userId, pkgName)
    }

    override fun forceStopPackage(pkgName: String?) {
        ProcessManagerService.ProcessManagerLocator.instance.clearPackageProcesses(pkgName)
    }

    override fun freezePackage(packageName: String?) {
        forceStopPackage(packageName)
    }

    override fun clearApplicationData(userId: Int, pkg: String) {
        // Does nothing unless the package is installed in that user. The external path is deleted
        // too, but only the two data directories are created again.
        if (!isPackageAvailable(userId, pkg)) return
        deleteUserData(userId, pkg)
        CommonUtils.ensureDirectory(AppPaths.getDataDir(userId, pkg))
        CommonUtils.ensureDirectory(AppPaths.getDeDataDir(userId, pkg))
    }

    override fun clearPackageCache(userId: Int, packageName: String) {
        // Touches only the credential data directory, not the device-encrypted one, and does not
        // check that the package is installed.
        CommonUtils.deleteRecursive(File(AppPaths.getDataDir(userId, packageName), "cache"))
        CommonUtils.deleteRecursive(File(AppPaths.getDataDir(userId, packageName), "code_cache"))
    }

    // Uids

    /** The package's appId, the same in every user; -1 if it isn't installed. */
    fun getPackageUid(packageName: String?): Int = settingsOf(packageName)?.appId ?: -1

    override fun getPackageUid(userId: Int, pkgName: String?): Int {
        val appId = getPackageUid(pkgName)
        // Follows the platform's per-user uid layout: user 2 with appId 10005 gives 210005.
        return if (appId < 0) -1 else userId * 100000 + appId
    }

    override fun getPackagesForUid(uid: Int, userId: Int): Array<String> =
        installedSettings(userId).filter { it.appId == uid % 100000 }.map { it.packageName }.toTypedArray()

    // Package, application and component info

    override fun getPackageInfo(packageName: String?, flags: Int, userId: Int): PackageInfo? {
        val settings = settingsOf(packageName) ?: return null
        return CommonUtils.generatePackageInfo(settings.pkg, flags, settings.getUserState(userId), userId)
    }

    override fun getApplicationInfo(packageName: String?, flags: Int, userId: Int): ApplicationInfo? {
        val settings = settingsOf(packageName) ?: return null
        return CommonUtils.generateApplicationInfo(settings.pkg, flags, settings.getUserState(userId), userId)
    }

    override fun getActivityInfo(className: ComponentName?, flags: Int, userId: Int): ActivityInfo? {
        val settings = settingsOf(className?.packageName) ?: return null
        // The first component of the package with the same class name wins, and its info is built
        // with this user's state.
        val activity = settings.pkg.activities.firstOrNull { it.className == className!!.className } ?: return null
        return CommonUtils.generateActivityInfo(activity, flags, settings.getUserState(userId), userId, true)
    }

    override fun getReceiverInfo(className: ComponentName?, flags: Int, userId: Int): ActivityInfo? {
        val settings = settingsOf(className?.packageName) ?: return null
        val receiver = settings.pkg.receivers.firstOrNull { it.className == className!!.className } ?: return null
        return CommonUtils.generateActivityInfo(receiver, flags, settings.getUserState(userId), userId, true)
    }

    override fun getServiceInfo(className: ComponentName?, flags: Int, userId: Int): ServiceInfo? {
        val settings = settingsOf(className?.packageName) ?: return null
        val service = settings.pkg.services.firstOrNull { it.className == className!!.className } ?: return null
        return CommonUtils.generateServiceInfo(service, flags, settings.getUserState(userId), userId, true)
    }

    override fun getProviderInfo(className: ComponentName?, flags: Int, userId: Int): ProviderInfo? {
        val settings = settingsOf(className?.packageName) ?: return null
        val provider = settings.pkg.providers.firstOrNull { it.className == className!!.className } ?: return null
        return CommonUtils.generateProviderInfo(provider, flags, settings.getUserState(userId), userId, true)
    }

    override fun getInstalledPackages(userId: Int): List<InstalledPackage> =
        installedSettings(userId).map { InstalledPackage(userId, it.packageName, getPackageInfo(it.packageName, 0, userId)) }

    override fun getInstalledApplications(flags: Int, userId: Int): List<ApplicationInfo> =
        installedSettings(userId).mapNotNull { getApplicationInfo(it.packageName, flags, userId) }

    override fun getInstalledPackageInfos(uid: Int, flags: Int): List<PackageInfo> =
        installedSettings(uid).mapNotNull { getPackageInfo(it.packageName, flags, uid) }

    // Intents

    /** Whether the component answers the intent: an explicit component by name, else one of its filters. */
    private fun matches(component: FPackage.ParsedComponent<*>, intent: Intent, resolvedType: String?): Boolean {
        // An explicit component decides alone: the package and class must both match, and the
        // filters are not checked.
        intent.component?.let { return it.packageName == component.owner.packageName && it.className == component.className }
        // A package set on the intent limits matches to components of that package.
        if (intent.`package` != null && intent.`package` != component.owner.packageName) return false
        // IntentFilter.match returns a negative code on a mismatch. A component with no filters
        // matches only explicitly. The type argument is resolvedType, else the intent's own type.
        return component.intents?.any {
            it.filter.match(intent.action, resolvedType ?: intent.type, intent.scheme, intent.data, intent.categories, TAG) >= 0
        } == true
    }

    /**
     * Packages come in HashMap order and components in parse order. No filter priority or
     * preferred choice is applied, so resolveIntent's first entry depends on that order.
     */
    override fun queryIntentActivities(intent: Intent, flags: Int, resolvedType: String?, userId: Int): List<ResolveInfo> =
        installedSettings(userId).flatMap { settings ->
            settings.pkg.activities.filter { matches(it, intent, resolvedType) }.mapNotNull {
                CommonUtils.generateActivityInfo(it, flags, settings.getUserState(userId), userId, true)
                    ?.let { info -> ResolveInfo().apply { activityInfo = info } }
            }
        }

    override fun queryIntentReceivers(intent: Intent, flags: Int, resolvedType: String?, userId: Int): List<ResolveInfo> =
        installedSettings(userId).flatMap { settings ->
            settings.pkg.receivers.filter { matches(it, intent, resolvedType) }.mapNotNull {
                CommonUtils.generateActivityInfo(it, flags, settings.getUserState(userId), userId, true)
                    ?.let { info -> ResolveInfo().apply { activityInfo = info } }
            }
        }

    override fun queryIntentServices(uid: Int, flags: Int, intent: Intent): List<ResolveInfo> =
        installedSettings(uid).flatMap { settings ->
            settings.pkg.services.filter { matches(it, intent, null) }.mapNotNull {
                CommonUtils.generateServiceInfo(it, flags, settings.getUserState(uid), uid, true)
                    ?.let { info -> ResolveInfo().apply { serviceInfo = info } }
            }
        }

    override fun queryContentProviders(uid: Int, flags: Int, userId: Int, process: String?): List<ProviderInfo> =
        installedSettings(userId).flatMap { settings ->
            settings.pkg.providers.mapNotNull {
                CommonUtils.generateProviderInfo(it, flags, settings.getUserState(userId), userId, true)
            }.filter { process == null || it.processName == process }
        }

    override fun resolveIntent(intent: Intent, flags: Int, resolvedType: String?, userId: Int): ResolveInfo? =
        queryIntentActivities(intent, flags, resolvedType, userId).firstOrNull()

    override fun findResolveInfo(intent: Intent, flags: Int, resolvedType: String?, userId: Int): ResolveInfo? =
        resolveIntent(intent, flags, resolvedType, userId)

    override fun resolveActivity(intent: Intent, resolvedType: String?, flags: Int, userId: Int): ResolveInfo? =
        resolveIntent(intent, flags, resolvedType, userId)

    fun resolveService(intent: Intent, flags: Int, resolvedType: String?, userId: Int): ResolveInfo? =
        queryIntentServices(userId, flags, intent).firstOrNull()

    /** The provider of the authority in the user. */
    override fun resolveContentProvider(flags: Int, userId: Int, authority: String?): ProviderInfo? {
        for (settings in installedSettings(userId)) {
            // An authority entry may list several names separated by ';': "a;b" matches both "a"
            // and "b". A null authority matches nothing, and the first installed package that
            // matches wins.
            val provider = settings.pkg.providers.firstOrNull { it.info.authority?.split(';')?.contains(authority) == true }
                ?: continue
            return CommonUtils.generateProviderInfo(provider, flags, settings.getUserState(userId), userId, true)
        }
        return null
    }

    companion object {
        private const val TAG = "FPackageManagerService"
        private const val SETTINGS_KEY = "_f_package_"

        @Volatile
        var instance: FPackageManagerService? = null

        /** The service of the server process. */
        @JvmStatic
        fun get(): FPackageManagerService = instance ?: synchronized(this) {
            // Checked again under the lock, so concurrent first calls create only one service. The
            // field is public, so code may also set it directly.
            instance ?: FPackageManagerService().also { instance = it }
        }
    }
}
