package unnamed

import com.zenvolix.lib.common.ProcessRecord

class ActivityThreadTask(
    private val lock: ServiceBindingManager.ServiceRecord,
    private val record: ProcessRecord,
    private val owner: ServiceBindingManager
): Function1<AsyncScope<*>, Unit> {

    override fun invoke(scope: AsyncScope<*>) {
        // Failures are swallowed by runCatching, and the record is removed only after handling
        // succeeds.
        synchronized(lock.lock) {
            runCatching {
                record.fActivityThread!!.handleServiceRecord(lock)
                owner.removeRecord(lock)
            }
        }
    }

}
