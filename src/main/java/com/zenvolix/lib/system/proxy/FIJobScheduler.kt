/*
 * Intercepts a hosted app's calls to the system job scheduler interface and translates between the
 * app's own job ids and components and ids that all point at one proxy component. Schedule and
 * enqueue find or create a JobRecord keyed by job id, package and user in
 * JobSchedulerService.jobRecords. They rewrite the JobInfo and forward it to the real scheduler.
 * Cancel, cancelAll and getPendingJob resolve the caller's key back to the stored virtual id, and
 * the pending-jobs listing reverses the rewrite. Every access to jobRecords holds that map's lock,
 * and saveJobs is called while the lock is still held.
 */
package com.zenvolix.lib.system.proxy

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import com.zenvolix.lib.common.job.JobKey
import com.zenvolix.lib.common.job.JobRecord
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.job.JobInfoContext
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import top.niunaijun.blackreflection.BlackReflection
import unnamed.ClassMarker
import unnamed.asSlice
import unnamed.indexOfType
import unnamed.HookManager
import unnamed.HookCallback
import unnamed.JobSchedulerService
import unnamed.ProxyHook
import java.lang.reflect.Method

@ClassMarker("android.app.job.IJobScheduler")
class FIJobScheduler : HookManager() {

    @ProxyMethod("schedule")
    class Schedule : ProxyHook() {
        override fun hook(
            space: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any>,
            callBack: HookCallback
        ): Any {
            // indexOfType locates the JobInfo argument by its type rather than by a fixed position
            // in the argument list.
            val jobInfo = args[args.indexOfType(JobInfo::class.java)] as JobInfo
            val proxyService = JobSchedulerService.instance
            val userId = space.userId
            // The _set_ calls below change this same jobInfo object, which is then handed to the
            // real scheduler.
            val jobInfoContext = BlackReflection.create(JobInfoContext::class.java, jobInfo, false)
            val taskId = jobInfoContext.jobId()
            val component = jobInfoContext.service()
            // Lookup and creation share one lock, so two concurrent schedules of the same key
            // cannot both allocate an id. For example, with maxJobId at 41, a first schedule of
            // app job 7 creates a record with the new id 42, and a later schedule of job 7 reuses
            // that record.
            val jobRecord = synchronized(proxyService.jobRecords) {
                val jobKey = JobKey(taskId, component.packageName, userId)
                proxyService.jobRecords[jobKey] ?: run {
                    // maxJobId is pre-incremented, so each new record gets an id one above the
                    // highest handed out before. The map is saved right after insertion.
                    val record = JobRecord(taskId, ++proxyService.maxJobId, component.packageName, component, userId)
                    proxyService.jobRecords[jobKey] = record
                    proxyService.saveJobs()
                    record
                }
            }
            // 只需要修改 jobInfoContext 的 ComponentName 和 jobId 值
            jobInfoContext._set_service(proxyService.proxyComponent)
            // Every job goes to the single proxy component, so the per-record id keeps apps or
            // users that reuse the same app-level id from colliding at the real scheduler.
            jobInfoContext._set_jobId(jobRecord.virtualJobId)
            return proxyService.jobScheduler.schedule(jobInfo)
        }
    }

    @ProxyMethod("enqueue")
    class Enqueue : ProxyHook() {
        override fun hook(
            space: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any>,
            callBack: HookCallback
        ): Any {
            val jobInfo: JobInfo = args[args.indexOfType(JobInfo::class.java)] as JobInfo
            // getOrNull turns an out-of-range index into null instead of throwing.
            val jobItem: JobWorkItem? = args.getOrNull(args.indexOfType(JobWorkItem::class.java)) as JobWorkItem?
            if (jobItem == null) run {
                // Without a work item nothing reaches the real scheduler, and -1 is returned to
                // the caller.
                return -1
            }
            val proxyService = JobSchedulerService.instance
            val userId = space.userId
            val jobInfoContext = BlackReflection.create(JobInfoContext::class.java, jobInfo, false)
            val taskId = jobInfoContext.jobId()
            val component = jobInfoContext.service()
            // Same find-or-create step as in Schedule, so schedule and enqueue for one app job
            // share a record and its id.
            val jobRecord = synchronized(proxyService.jobRecords) {
                val jobKey = JobKey(taskId, component.packageName, userId)
                proxyService.jobRecords[jobKey] ?: run {
                    val record = JobRecord(taskId, ++proxyService.maxJobId, component.packageName, component, userId)
                    proxyService.jobRecords[jobKey] = record
                    proxyService.saveJobs()
                    record
                }
            }
            jobInfoContext._set_service(proxyService.proxyComponent)
            jobInfoContext._set_jobId(jobRecord.virtualJobId)

            return proxyService.jobScheduler.enqueue(jobInfo, jobItem)
        }
    }

    @ProxyMethod("cancel")
    class Cancel : ProxyHook() {
        override fun hook(
            space: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any>,
            callBack: HookCallback
        ): Any {
            // The int argument is the app's own job id, not the id the real scheduler knows.
            val jobId = args[args.indexOfType(Int::class.javaObjectType)] as Int
            val proxyService = JobSchedulerService.instance
            val callerPackage = space.packageName
            val userId = space.userId
            synchronized(proxyService.jobRecords) {
                // The key uses the calling package and user from space, so only the caller's own
                // records can match.
                val jobKey = JobKey(jobId, callerPackage, userId)
                // An unknown key changes nothing, and the real scheduler is not called.
                proxyService.jobRecords[jobKey]?.let {
                    proxyService.jobRecords.remove(jobKey)
                    proxyService.jobScheduler.cancel(it.virtualJobId)
                    proxyService.saveJobs()
                }
            }
            return Unit
        }
    }

    @ProxyMethod("cancelAll")
    class CancelAll : ProxyHook() {
        override fun hook(
            space: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any {
            val proxyService = JobSchedulerService.instance
            val callerPackage = space.packageName
            val userId = space.userId
            // The whole map is scanned under the lock, because records are keyed per job and there
            // is no index by package.
            synchronized(proxyService.jobRecords) {
                val iter = proxyService.jobRecords.iterator()
                while (iter.hasNext()) {
                    val record = iter.next()
                    if (record.key.packageName == callerPackage &&
                        record.key.userId == userId) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while iterating the map.
                        iter.remove()
                        record.value?.let {
                            proxyService.jobScheduler.cancel(it.virtualJobId)
                        }
                    }
                }
                // Saved once after the loop, even when no record matched.
                proxyService.saveJobs()
            }
            return 0
        }
    }

    @ProxyMethods("getAllPendingJobs", "getAllPendingJobsInNamespace")
    class GetAllPendingJobs : ProxyHook() {
        override fun hook(
            space: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any {
            val proxyService = JobSchedulerService.instance
            val callerPackage = space.packageName
            val userId = space.userId
            // The real scheduler lists every pending job of the host process, including jobs of
            // other apps and users.
            var result = proxyService.jobScheduler.allPendingJobs

            synchronized(proxyService.jobRecords) {
                val iter = result.iterator()
                while (iter.hasNext()) {
                    val jobInfo = iter.next()
                    jobInfo.let {
                        val jobInfoContext = BlackReflection.create(JobInfoContext::class.java, it, false)
                        // jobs not scheduled through the proxy component are hidden from the caller
                        if (jobInfoContext.service().className != proxyService.proxyComponent.className) {
                            iter.remove()
                            return@let
                        }
                        val taskId = jobInfoContext.jobId()
                        // The id stored in the JobInfo here is the rewritten one, so findRecord is
                        // given that id rather than the app's own.
                        val record = proxyService.findRecord(taskId)
                        // A job without a record, or one owned by another package or user, is
                        // dropped from the result.
                        if (record == null || record.packageName != callerPackage ||
                            record.userId != userId) {
                            iter.remove()
                            return@let
                        }
                        // Restores the app's original id and component so the caller sees the
                        // values it scheduled with.
                        jobInfoContext._set_jobId(record.realJobId)
                        jobInfoContext._set_service(record.service)
                    }
                }
            }
            // Before Q the filtered list itself is returned.
            var listSlice: Any? = result
            if (BuildCompat.isQ()) {
                // From Q the list is wrapped in a ParceledListSlice. If the list constructor
                // yields null, an empty slice is filled item by item and marked as the last slice.
                listSlice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new(result)
                if (listSlice == null) {
                    listSlice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new()
                    result.forEach {
                        listSlice.asSlice().append(it)
                    }
                    listSlice.asSlice().let {
                        it.setLastSlice(true)
                    }
                }
            }

            // From SDK 34 getAllPendingJobs declares the slices by namespace; the default one is null.
            return if (Map::class.java.isAssignableFrom(method.returnType)) mapOf(null to listSlice) else listSlice!!
        }
    }

    @ProxyMethod("getPendingJob")
    class GetPendingJob : ProxyHook() {
        override fun hook(
            space: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any>,
            callBack: HookCallback
        ): Any? {
            val jobId = args[args.indexOfType(Int::class.javaObjectType)] as Int
            val proxyService = JobSchedulerService.instance
            val callerPackage = space.packageName
            val userId = space.userId
            var jobInfo: JobInfo? = null
            // The key again combines the caller's own id, package and user.
            synchronized(proxyService.jobRecords) {
                val jobKey = JobKey(jobId, callerPackage, userId)
                proxyService.jobRecords[jobKey]?.let {
                    // The JobInfo comes back as the real scheduler reports it, and null is
                    // returned when the caller has no matching record.
                    jobInfo = proxyService.jobScheduler.getPendingJob(it.virtualJobId)
                }
            }
            return jobInfo
        }
    }
}
