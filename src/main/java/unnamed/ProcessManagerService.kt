/*
 * Manages the host's numbered proxy process slots (processes named with the host package plus
 * ":sc" and an index) and the ProcessRecord kept for each package process started in them.
 * createProcess takes a free slot from findFreePid, stores a record in ProcessRecordStore under an
 * id built as userId * 100000 + package uid % 100000, then initProcess calls the slot's content
 * provider with "_init_" to get its client binder and opens the record's initLock. Registered
 * listeners are told only after that succeeds. Mutations run under lock, pid lookups under
 * ProcessRecordStore.records, and listener access under listeners; systemStarted warms slots in
 * the background and then sets preloadStarted.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.system.server.DaemonService
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.ApplicationThreadNativeStatic
import com.zenvolix.mirror.android.app.IApplicationThreadOreoStubStatic
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import com.yl.lib.privacy_proxy.PrivacyProxyResolver
import top.niunaijun.blackreflection.BlackReflection
import java.io.File

/**
 * Server-side implementation of the IProcessManager stub; ProcessManagerLocator.instance builds
 * one directly when FCore.isServer() is true.
 */
class ProcessManagerService : IProcessManager.ProcessManagerStub(), ISystemService {
    /**
     * Guards createProcess, stopProcess, clearPackageProcesses, killPackageProcesses and the
     * clearing in clearAllProcesses. stopProcess calls createProcess while holding it, which works
     * because JVM monitors are reentrant.
     */
    public val lock: Any = Any()
    /**
     * Set only at the end of systemStarted's warm-up; until then createProcess does not
     * pre-initialize the next slot.
     */
    var preloadStarted: Boolean = false
    /**
     * Keyed by the monitor's binder so unregisterListener can remove it by the same binder;
     * createProcess iterates it under its own monitor.
     */
    @JvmField
    val listeners: HashMap<IBinder, ProcessMonitor> = HashMap()

    /**
     * Resolves the caller through Binder.getCallingPid(), so the result is an empty string for any
     * caller that has no record.
     */
    override fun getProcessTag(): String {
        return getProcessByPid(
            Binder.getCallingPid()
        )?.packageName ?: ""
    }

    /**
     * Clears the uid index, then empties the "proc" directory under AppPaths.rootDir() two levels
     * deep, skipping the contents of any level that is a symbolic link.
     */
    override fun systemReady() {
        ProcessRecordStore.uidIndex.clearAll()
        val hostDir = AppPaths.rootDir()
        val oldDir = File(AppPaths.rootDir(), "proc")
        if (oldDir.isDirectory) {
            var isSymlink = false
            try {
                // Resolving only the parent leaves the last name unresolved in absoluteFile, so
                // canonicalFile differs from it exactly when that last entry is itself a link.
                val target =
                    if (oldDir.parent == null) oldDir else File(oldDir.parentFile.canonicalFile, oldDir.name)
                isSymlink = target.canonicalFile != target.absoluteFile
            } catch (e: Exception) {
                // an unresolvable path is treated as a regular directory
            }
            if (!isSymlink) {
                val files = oldDir.list()
                if (files != null) {
                    for (rname in files) {
                        val userDir = File(oldDir, rname)
                        if (userDir.isDirectory) {
                            var isUserDirSymlink = false
                            try {
                                val target =
                                    if (userDir.parent == null) userDir else File(
                                        userDir.parentFile.canonicalFile,
                                        userDir.name
                                    )
                                isUserDirSymlink = target.canonicalFile != target.absoluteFile
                            } catch (e: Exception) {
                                // an unresolvable path is treated as a regular directory
                            }
                            if (!isUserDirSymlink) {
                                val procFiles = userDir.list()
                                if (procFiles != null) {
                                    for (procName in procFiles) {
                                        // Each entry inside a user directory is deleted with
                                        // everything below it, so the user directory is empty
                                        // afterwards.
                                        CommonUtils.deleteRecursive(File(userDir, procName))
                                    }
                                }
                            }
                        }
                        // Runs for every entry, including plain files and skipped links;
                        // File.delete on a directory still holding entries returns false and
                        // leaves it in place.
                        userDir.delete()
                    }
                }
            }
        }
        // Runs even when the contents were skipped; on a link this removes the link itself, and on
        // a non-empty directory it fails without error.
        oldDir.delete()
    }

    /**
     * Linear scan under the records monitor that returns the first record with that pid, or null
     * when none matches.
     */
    override fun getProcessByPid(pid: Int): ProcessRecord? {
        synchronized(ProcessRecordStore.records) {
            for (record in ProcessRecordStore.records) {
                if (record.pid == pid) {
                    return record
                }
            }
        }
        return null
    }

    override fun getRunningProcesses(
        userId: Int,
        packageName: String?
    ): ArrayList<ProcessRecord?>? {
        // Uses the same id formula as createProcess: user 2 with package uid 10057 gives 2 *
        // 100000 + 10057 = 210057. A missing map yields an empty list, never null.
        val map = ProcessRecordStore.getRecordMap(
            userId * 100000 + FPackageManagerService.get().getPackageUid(packageName) % 100000
        )
        return if (map != null) ArrayList<ProcessRecord?>(
            map.values
        ) else ArrayList<ProcessRecord?>()
    }

    /**
     * Passing fpid = -1 lets the method reuse a live record for this process name or pick a free
     * slot; any other value forces that slot, as stopProcess does.
     */
    override fun createProcess(
        userId: Int,
        fpid: Int,
        callingPid: Int,
        packageName: String?,
        processName: String
    ): ProcessRecord? {
        var fpid = fpid
        val info = FPackageManagerService.get()
            .getApplicationInfo(packageName, 0, userId)
            ?: return null
        // The modulo removes any user part already in the package uid before this user is added,
        // so the same package gets a different fuid for each user.
        val fuid =
            FPackageManagerService.get().getPackageUid(packageName) % 100000 + userId * 100000
        FLog.debug(
            "FProcessManager",
            ("startProcessLocked packageName: " + packageName + ", processName: " + processName + ", userId: " + userId + ", fuid: " + fuid) + "  === " + ServiceStubGenerator.classLoader.value.hashCode()
        )
        // The rule check runs before a slot is chosen or a record is stored, so a rejected process
        // leaves no trace.
        if (FRuleCore.INSTANCE.isBlackProcess(
                userId,
                packageName,
                processName
            )
        ) {
            return null
        }
        // The foreground daemon is started only while its flag reports it is not running.
        val daemonFlag = DaemonService.flag
        val intent = Intent(FCore.context, DaemonService::class.java)
        intent.action = "sc.ACTION_START_FOREGROUND"
        // Android refuses to start a service while the app is in the background; the server then goes on as it is.
        if (!daemonFlag) runCatching { FCore.context.startService(intent) }
        synchronized(lock) {
            // A newly created map becomes visible only after putRecordMap at the end of the
            // registration steps.
            var map = ProcessRecordStore.getRecordMap(fuid)
            if (map == null) {
                map = HashMap()
            }
            if (fpid == -1) {
                val oldRecord = map[processName]
                if (oldRecord != null) {
                    // Waits until initProcess has opened the older record's initLock. The old
                    // record is returned only if it got an activity thread; otherwise a new slot
                    // is taken.
                    oldRecord.initLock.block()
                    if (oldRecord.fActivityThread != null) {
                        return oldRecord
                    }
                }
                // Returns the lowest free index from 0 to 49, or -1 when all fifty are
                // initialized, which the next check turns into an exception.
                fpid = findFreePid()
                FLog.debug("FProcessManager", "init fUid = $fuid, fPid = $fpid")
            }
            if (fpid == -1) {
                throw RuntimeException("No processes available")
            }
            if (preloadStarted) {
                // warm up the next proxy process slot
                doAsync {
                    // The call runs through doAsync, so it does not hold up the record being
                    // created under the lock.
                    callProvider(FManifest.getProxyAuthorities(fpid + 1), "_pre_init_", null)
                }
            }
            val record = ProcessRecord(info, processName)
            // Every slot process runs under the host's own uid; the per-package identity is
            // carried in fuid instead.
            record.setUid(Process.myUid())
            record.fpid = fpid
            record.fuid = fuid
            val callingProcess = getProcessByPid(callingPid)
            if (callingProcess != null) {
                // Only the package part of the caller's fuid is kept, for example 210057 % 100000
                // = 10057. Without a known caller, the started package's own uid is used.
                record.callingFUid = callingProcess.fuid % 100000
            } else {
                val cfUid = FPackageManagerService.get().getPackageUid(packageName)
                record.callingFUid = cfUid
            }
            record.userId = userId
            // The record is published before initialization, so getProcessByName, which takes no
            // lock, can return it before its binder and pid are set.
            map[processName] = record
            ProcessRecordStore.addRecord(record)
            ProcessRecordStore.putRecordMap(map, fuid)
            // Listeners are notified only when init succeeded. Each listener's exception is swallowed
            // so the others still run.
            val time = System.currentTimeMillis()
            val success = initProcess(record)
            if (!success) {
                // The map is the same object passed to putRecordMap, so removing the name here
                // also removes it from the stored map.
                map.remove(processName)
                ProcessRecordStore.removeRecord(record)
                return null
            } else {
                // The pid is looked up again by the slot's process name after a successful init;
                // it stays -1 if that process is not in the running list.
                record.pid = ProcessManagerLocator.findPidByProcessName(
                    FCore.context, FManifest.getProcessName(
                        record.fpid
                    )
                )
            }
            // Uses packageName!!, so a null package name throws NullPointerException at this
            // point.
            ActivityManagerHolder.get().forceStopPackage(packageName!!)
            synchronized(listeners) {
                for (listener in listeners.values) {
                    runCatching {
                        listener.onProcessStarted(
                            record.pid,
                            record.processName,
                            record.packageName
                        )
                    }
                }
            }
            FLog.debug(
                "FProcessManager",
                "startProcessLocked: " + packageName + ":" + processName + " " + (System.currentTimeMillis() - time) + "ms"
            )
            return record
        }
    }

    override fun getProcessByName(
        userId: Int,
        packageName: String?,
        processName: String
    ): ProcessRecord? {
        // Same id formula as getRunningProcesses, and it reads without taking lock.
        val map = ProcessRecordStore.getRecordMap(
            userId * 100000 + FPackageManagerService.get().getPackageUid(packageName) % 100000
        )
        return map?.get(processName)
    }

    override fun getProcessState(pid: Int): Int {
        val record = getProcessByPid(pid)
        // Returns the record's userId, or 0 when the pid has no record.
        return record?.userId ?: 0
    }

    override fun stopProcess(
        userId: Int,
        packageName: String?,
        processName: String
    ) {
        synchronized(lock) {
            val callingUid = Binder.getCallingUid()
            val callingPid = Binder.getCallingPid()
            // Does nothing when the caller already has a record; otherwise the caller's own slot
            // process is given one.
            val record = getProcessByPid(callingPid)
            if (record == null) {
                val ams = FCore.context
                    .getSystemService("activity") as ActivityManager
                var runningProcess: String? = null
                for (process in PrivacyProxyCall.Proxy.getRunningAppProcesses(
                        ams
                    )
                ) {
                    if (process.pid == callingPid) {
                        // Finds the caller's process name so its slot index can be recovered; if
                        // it is not found, parseProcessIndex gets null and returns -1, and
                        // createProcess then picks a free slot.
                        runningProcess = process.processName
                        break
                    }
                }
                createProcess(
                    userId,
                    ProcessManagerService.parseProcessIndex(
                        runningProcess
                    ),
                    callingPid,
                    packageName,
                    processName
                )
            }
        }
    }

    override fun clearPackageProcesses(packageName: String?) {
        synchronized(lock) {
            val list = ProcessRecordStore.getAllRecords()
            // Removing from a copy avoids changing the list while it is being iterated;
            // replaceRecords then installs the copy.
            val clone = ArrayList<ProcessRecord?>(list)
            val fuid =
                FPackageManagerService.get().getPackageUid(packageName)
            for (process in list) {
                // Compares only the package part, so processes of every user are matched: fuids
                // 10057 and 210057 both match package uid 10057.
                if (fuid == process.fuid % 100000) {
                    ProcessRecordStore.removeRecordMap(process.fuid)
                    clone.remove(process)
                    process.kill()
                }
            }
            ProcessRecordStore.replaceRecords(clone)
        }
    }

    override fun killPackageProcesses(
        userId: Int,
        packageName: String?
    ) {
        synchronized(lock) {
            // Unlike clearPackageProcesses, only the given user's map is killed and removed.
            val fuid =
                userId * 100000 + FPackageManagerService.get().getPackageUid(packageName) % 100000
            val map = ProcessRecordStore.getRecordMap(fuid)
            if (map != null) {
                for (process in map.values) {
                    process.kill()
                    ProcessRecordStore.removeRecord(process)
                }
                ProcessRecordStore.removeRecordMap(fuid)
            }
        }
    }

    /**
     * Sends the record's client config to the slot's provider as "_init_". Returns false, leaving
     * initLock closed, when no live "_client_" binder comes back.
     */
    fun initProcess(record: ProcessRecord): Boolean {
        FLog.debug("FProcessManager", "initProcess: " + record.processName)
        val time = System.currentTimeMillis()
        val config = record.clientConfig
        val bundle = Bundle()
        bundle.putParcelable("_client_config_", config)
        val authority = record.providerAuthority
        val extra = callProvider(authority, "_init_", bundle)
        val binder = extra?.getBinder("_client_")
        if (binder == null || !binder.isBinderAlive) {
            return false
        }
        FLog.debug(
            "FProcessManager",
            "ProviderCall.call: " + (System.currentTimeMillis() - time) + "ms"
        )
        record.pid = ProcessManagerLocator.findPidByProcessName(
            FCore.context, FManifest.getProcessName(
                record.fpid
            )
        )
        // Within the same process queryLocalInterface returns the local object; otherwise calls go
        // through the stub's Proxy.
        val localInterface = binder.queryLocalInterface("com.zenvolix.lib.system.server.IFActivityThread")
        val fActivityThread =
            if (localInterface is ActivityThreadInterface) localInterface else ActivityThreadInterface.ActivityThreadStub.Proxy(
                binder
            )
        try {
            // The DeathWatcher gets this service and the record. If linking fails, the trace is
            // printed and initialization still goes on.
            binder.linkToDeath(
                DeathWatcher(
                    binder, this, record
                ), 0
            )
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        record.fActivityThread = fActivityThread
        try {
            val applicationThread = fActivityThread.applicationThreadBinder
            // The application thread binder is wrapped through the Oreo stub on Oreo and later,
            // and through ApplicationThreadNative before that.
            val iApplicationThread =
                if (BuildCompat.isOreo()) BlackReflection.create(
                    IApplicationThreadOreoStubStatic::class.java,
                    null,
                    false
                ).asInterface(
                    applicationThread
                ) else BlackReflection.create(
                    ApplicationThreadNativeStatic::class.java,
                    null,
                    false
                ).asInterface(
                    applicationThread
                )
            record.appThread = iApplicationThread
        } catch (e: RemoteException) {
            // A RemoteException here leaves appThread unset, but the method still opens initLock
            // and reports success.
            e.printStackTrace()
        }
        record.initLock.open()
        return true
    }

    override fun systemStarted() {
        // Runs in the background: preloads up to preloadLimit apps, warms processCount slots, then
        // keeps calling findFreePid every two seconds.
        doAsync {
            FLog.debug(
                "FProcessManager",
                "wait " + ServiceStubGenerator.classLoader.value
            )
            var offset = 0
            if (SettingsHolder.enablePreload) {
                // An exception stops the preload loop, with offset holding the number of apps
                // already done.
                runCatching {
                    val list = PreloadStore.getPreloadList(
                        SettingsHolder.preloadLimit
                    ).iterator()
                    while (list.hasNext()) {
                        val app = list.next()
                        FLog.debug("FProcessManager", "Preload Application: " + app.first)
                        ActivityManagerHolder.get().checkPermission(
                            app.first,
                            null,
                            app.second
                        )
                        FLog.debug("FProcessManager", "Preload Application: " + app.first + " done.")
                        offset++
                    }
                }
            }
            val total = SettingsHolder.processCount
            for (index in 0..<total) {
                // Slot numbering starts after the preloaded apps: with 2 preloaded and
                // processCount 3, slots 2, 3 and 4 get "_pre_init_".
                val pid = index + offset
                callProvider(FManifest.getProxyAuthorities(pid), "_pre_init_", null)
                FLog.debug("FProcessManager", "Preload Process: " + pid)
            }

            this@ProcessManagerService.preloadStarted = true
            // The result of findFreePid is discarded; each pass still queries and checks every
            // running slot provider.
            while (true) {
                findFreePid()
                Thread.sleep(2000)
            }
        }
    }

    fun killAllHostProcesses() {
        var i = 0
        // Makes ten passes over the running process list, killing each process whose name parses
        // to a slot index; the host's main process is never matched.
        while (i < 10) {
            val ams = FCore.context
                .getSystemService("activity") as ActivityManager
            for (process in PrivacyProxyCall.Proxy.getRunningAppProcesses(
                    ams
                )) {
                if (ProcessManagerService.parseProcessIndex(
                        process.processName
                    ) != -1
                ) {
                    Process.killProcess(process.pid)
                }
            }
            i++
        }
    }

    override fun clearAllProcesses() {
        // Records are killed first, then the host's slot processes are killed once outside and
        // once inside lock before the stores are emptied.
        for (process in ProcessRecordStore.getAllRecords()) {
            process.kill()
        }
        killAllHostProcesses()
        synchronized(lock) {
            killAllHostProcesses()
            // Cleared under the records monitor, the same one getProcessByPid takes.
            synchronized(ProcessRecordStore.records) {
                ProcessRecordStore.pidIndex.clearAll()
                ProcessRecordStore.records.clear()
            }
            ProcessRecordStore.uidIndex.clearAll()
        }
    }

    fun unregisterListener(monitor: IBinder?) {
        // A null monitor is ignored.
        if (monitor == null) {
            return
        }
        synchronized(listeners) {
            listeners.remove(monitor)
        }
    }

    companion object {
        @JvmField
        var instance: IProcessManager? = null

        fun findFreePid(): Int {
            val proc = FCore.context
                .getSystemService("activity") as ActivityManager
            val processInfos =
                PrivacyProxyCall.Proxy.getRunningAppProcesses(proc)
            val processes = HashSet<Int>()
            // A slot counts as taken only if its process is running and its provider answers
            // "_check_" with "_init_" true. With slots 0 and 2 taken, 1 is returned.
            for (info in processInfos) {
                val index = parseProcessIndex(
                    info.processName
                )
                if (index == -1) {
                    continue
                }
                // a slot is taken once its proxy process reports being initialized
                val result = callProvider(FManifest.getProxyAuthorities(index), "_check_", null)
                if (result != null && result.getBoolean("_init_", false)) {
                    processes.add(index)
                }
            }
            for (pid in 0..<50) {
                if (!processes.contains(pid)) {
                    return pid
                }
            }
            return -1
        }

        fun parseProcessIndex(processName: String?): Int {
            // Returns the number after the host package plus ":sc", for example 3 for
            // "<host>:sc3"; names without that prefix, a bare ":sc", or a non-numeric suffix give
            // -1.
            if (processName == null) {
                return -1
            }
            val hostProcessName = FCore.hostPkg + ":sc"
            return if (processName.startsWith(
                    hostProcessName
                )
            ) {
                try {
                    processName.substring(
                        hostProcessName.length
                    ).toInt()
                } catch (e: NumberFormatException) {
                    -1
                }
            } else {
                -1
            }
        }

        // Touches the provider so its process is started, then invokes the given method on it.
        private fun callProvider(authority: String, method: String, extras: Bundle?): Bundle? {
            val context: Context
            try {
                // If FCore.context throws, the trace is printed and null is returned, as for any
                // other failed call.
                context = FCore.context
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
            return try {
                val uri = Uri.parse("content://" + authority)
                val cursor = PrivacyProxyResolver.Proxy.query(
                    FCore.context.contentResolver,
                    uri,
                    null,
                    null,
                    null,
                    null,
                    null
                )
                cursor?.close()
                // Any Throwable from the query or the call becomes null, so callers see a failed
                // call and a missing result the same way.
                context.contentResolver.call(uri, method, null, extras)
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Finds pids by matching names in the running app process list.
     */
    object ProcessManagerLocator {
        fun findPidByProcessName(
            context: Context,
            processName: String
        ): Int {
            // Returns the first matching pid, or -1 when there is no match or listing fails.
            try {
                val ams = context
                    .getSystemService("activity") as ActivityManager
                for (process in PrivacyProxyCall.Proxy.getRunningAppProcesses(
                        ams
                    )) {
                    if (process.processName == processName) {
                        return process.pid
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return -1
        }

        @JvmStatic
        val instance: IProcessManager
            get() {
                // A cached reference whose binder no longer answers pingBinder is replaced.
                if (ProcessManagerService.instance != null && ProcessManagerService.instance?.asBinder()
                        ?.pingBinder() == true
                ) {
                    return ProcessManagerService.instance!!
                }
                ProcessManagerService.instance =
                    if (FCore.isServer()) ProcessManagerService() else {
                        // On the client side the "process_manager" binder is wrapped in a local
                        // object or a proxy. If the service is missing, instance stays null and
                        // the !! below throws NullPointerException.
                        val service = FCore.get().getService("process_manager")
                        if (service == null) {
                            null
                        } else {
                            val localInterface =
                                service.queryLocalInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                            if (localInterface is IProcessManager) localInterface else IProcessManager.ProcessManagerStub.ProcessManagerProxy(
                                service
                            )
                        }
                    }
                return ProcessManagerService.instance!!
            }
    }
}
