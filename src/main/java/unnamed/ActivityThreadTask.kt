package unnamed

import com.zenvolix.lib.common.ProcessRecord

class ActivityThreadTask(
    private val lock: ServiceBindingManager.ServiceRecord,
    private val record: ProcessRecord,
    private val owner: ServiceBindingManager
): Function1<AsyncScope<*>, Unit> {

    override fun invoke(scope: AsyncScope<*>) {
        // Failures are swallowed by runCatching, and the record is removed only after handling
        // succeeds and the service's binder has reached the connections waiting for it.
        synchronized(lock.lock) {
            runCatching {
                record.fActivityThread!!.handleServiceRecord(lock)
                lock.binder?.let { FActivityManagerService.get().publishServiceConnection(lock.name, it, 0, record.userId) }
                owner.removeRecord(lock)
            }
        }
    }

}
