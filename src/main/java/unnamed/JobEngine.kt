package unnamed

import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.Intent

/**
 * The job service the system runs box apps' jobs through: it finds the box job by the id the system knows,
 * starts the box app's job service through the box's activity manager, and reports a job it can't deliver
 * as finished.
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
            ActivityManagerHolder.get().resolveComponent(Intent().setComponent(record.service), null, record.userId)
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
