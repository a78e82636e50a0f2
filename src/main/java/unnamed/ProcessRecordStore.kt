package unnamed

import com.zenvolix.lib.common.ProcessRecord

/**
 * The server's records of box app processes: the list of all of them, the records of each box uid by process
 * name (uidIndex) and the records by pid (pidIndex).
 */
object ProcessRecordStore {
    class Index<K, V> : HashMap<K, V>() {
        fun clearAll() = synchronized(this) { clear() }
    }

    val records = ArrayList<ProcessRecord>()
    val uidIndex = Index<Int, HashMap<String, ProcessRecord>>()
    val pidIndex = Index<Int, ProcessRecord>()

    fun getRecordMap(fuid: Int): HashMap<String, ProcessRecord>? = synchronized(uidIndex) { uidIndex[fuid] }

    fun putRecordMap(map: HashMap<String, ProcessRecord>, fuid: Int) {
        synchronized(uidIndex) { uidIndex[fuid] = map }
    }

    fun removeRecordMap(fuid: Int) {
        synchronized(uidIndex) { uidIndex.remove(fuid) }
    }

    fun addRecord(record: ProcessRecord) {
        synchronized(records) { records.add(record) }
        synchronized(pidIndex) { pidIndex[record.fpid] = record }
    }

    fun removeRecord(record: ProcessRecord) {
        synchronized(records) { records.remove(record) }
        synchronized(pidIndex) { pidIndex.remove(record.fpid) }
    }

    fun getAllRecords(): List<ProcessRecord> = synchronized(records) { ArrayList(records) }

    fun replaceRecords(list: List<ProcessRecord?>) {
        synchronized(records) {
            records.clear()
            list.filterNotNullTo(records)
        }
    }
}
