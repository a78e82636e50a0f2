package unnamed

import com.zenvolix.lib.common.ProcessRecord

class ActivityThreadTask(
    private val lock: HookCache.ServiceRecord,
    private val record: ProcessRecord,
    private val owner: HookCache
): Function1<AsyncScope, Unit> {

    override fun invoke(scope: AsyncScope) {
        // Failures are swallowed by runCatching, and the record is removed only after handling
        // succeeds.
        synchronized(lock.monitor) {
            runCatching {
                record.fActivityThread!!.handleServiceRecord(lock)
                owner.removeRecord(lock)
            }
        }
    }

}
