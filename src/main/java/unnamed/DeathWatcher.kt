package unnamed

import android.os.IBinder
import com.zenvolix.lib.common.ProcessRecord

/**
 * When a slot process dies, drops its record from the process manager's store.
 */
class DeathWatcher(
    private val binder: IBinder,
    private val service: ProcessManagerService,
    private val record: ProcessRecord
) : IBinder.DeathRecipient {
    override fun binderDied() {
        binder.unlinkToDeath(this, 0)
        synchronized(service.lock) {
            ProcessRecordStore.removeRecord(record)
            ProcessRecordStore.getRecordMap(record.userId * 100000 + record.fuid % 100000)?.remove(record.processName)
        }
    }
}
