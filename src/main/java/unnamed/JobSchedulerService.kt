/*
 * Keeps the job records for virtual apps in a map keyed by JobKey, persisted as one parcel blob
 * under the "jobs" key of jobStorage. systemReady restores the map and raises maxJobId to the
 * highest stored virtualJobId. saveJobs writes the whole map back. findRecord returns a record
 * only while its service still resolves and its process is running. All three synchronize on
 * jobRecords.
 */
package unnamed

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcel
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.common.job.JobKey
import com.zenvolix.lib.common.job.JobRecord

/**
 * 作业Service
 */
class JobSchedulerService : ISystemService {
    companion object {
        val instance = JobSchedulerService()
    }

    val jobScheduler: JobScheduler =
        FCore.context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    val proxyComponent = ComponentName(FCore.getHostPkg(), FManifest.getProxyJobService())
    val jobRecords = HashMap<JobKey, JobRecord>()
    /**
     * Starts at 1 and is raised only by systemReady. For example, stored ids 3 and 7 leave it at
     * 7.
     */
    var maxJobId = 1

    override fun systemReady() {
        synchronized(jobRecords) {
            val parcel = Parcel.obtain()
            try {
                // With no stored blob, the early return still runs the finally block, so the
                // parcel is recycled and the map is left untouched.
                val byteArray = jobStorage.getBytes("jobs", null) ?: return
                parcel.unmarshall(byteArray, 0, byteArray.size)
                parcel.setDataPosition(0)
                val value = parcel.readHashMap(JobRecord::class.java.classLoader) ?: return
                jobRecords.clear()
                for (key in value.keys) {
                    val jobRecord = value[key] as JobRecord
                    jobRecords[key as JobKey] = jobRecord
                    if (maxJobId < jobRecord.virtualJobId) {
                        maxJobId = jobRecord.virtualJobId
                    }
                }
            } catch (e: Exception) {
                Logger3.e("FJobSchedulerService", "loadJobs error.", e)
                jobStorage.removeValueForKey("jobs")
            } finally {
                parcel.recycle()
            }
        }
    }

    override fun systemStarted() = Unit

    /**
     * 寻找记录
     */
    fun findRecord(virtualJobId: Int): JobRecord? {
        synchronized(jobRecords) {
            for (record in jobRecords.values) {
                if (record != null && virtualJobId == record.virtualJobId) {
                    // 这里挑战一下，获取一下servicePkgName是否还存在
                    val intent = Intent()
                    intent.component = record.service
                    val resolveInfo = FPackageManagerService.get().resolveService(
                        intent, 0, null,
                        record.userId,
                    ) ?: return null
                    // 判断是否存在当前进程中
                    val processRecord = ProcessManagerService.ProcessManagerLocator.instance
                        .getProcessByName(
                            record.userId,
                            resolveInfo.serviceInfo.packageName,
                            resolveInfo.serviceInfo.processName,
                        )
                    if (processRecord == null) return null
                    return record
                }
            }
            return null
        }
    }

    fun saveJobs() {
        synchronized(jobRecords) {
            val parcel = Parcel.obtain()
            try {
                // The whole map is rewritten each time. A null marshall result deletes the key
                // instead of storing stale data.
                parcel.writeMap(jobRecords)
                jobStorage.putBytes("jobs", parcel.marshall() ?: run {
                    jobStorage.removeValueForKey("jobs")
                    return
                })
            } catch (e: Exception) {
                Logger3.e("FJobSchedulerService", "saveJobs error.", e)
                jobStorage.removeValueForKey("jobs")
            } finally {
                parcel.recycle()
            }
        }
    }
}
