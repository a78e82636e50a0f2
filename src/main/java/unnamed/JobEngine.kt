package unnamed

import android.app.IServiceConnection
import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder

/**
 * The job service the system runs box apps' jobs through: it finds the box job by the id the system knows,
 * binds the box app's job service through the box's activity manager and hands it the job, and reports a job
 * it can't deliver as finished.
 */
class JobEngine {
    @JvmField
    val service: IJobService = object : IJobService.Stub() {
        override fun startJob(params: JobParameters) {
            val record = JobSchedulerService.instance.findRecord(params.jobId)
            if (record == null) {
                params.callback.jobFinished(params.jobId, false)
                return
            }
            // The job runs when the box app's job service, bound in its process, is handed the job.
            val connection = object : IServiceConnection.Stub() {
                override fun connected(name: ComponentName, service: IBinder, dead: Boolean) {
                    IJobService.Stub.asInterface(service).startJob(params)
                }
            }
            FActivityManagerService.get().bindServiceIntent(Intent().setComponent(record.service), connection, null, record.userId)
        }

        override fun stopJob(params: JobParameters) {
        }

        override fun onNetworkChanged(params: JobParameters) {
        }

        override fun getTransferredDownloadBytes(params: JobParameters, item: JobWorkItem?) {
        }

        override fun getTransferredUploadBytes(params: JobParameters, item: JobWorkItem?) {
        }
    }
}
