package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo

/**
 * A task of a box app: its activity records, oldest first, and the proxy activity slots they took.
 * taskId doubles as the rotating slot of single-top launches (see FManifest).
 */
class PackageRecord(var taskId: Int) {
    val records = ArrayList<LaunchRecord>()
    private var stubIndex = -1

    /** The top record, the one a new launch is compared with. */
    fun findLastUnusedRecord(): LaunchRecord? = synchronized(records) { records.lastOrNull() }

    private fun holds(mode: String, info: ActivityInfo, index: Int) = synchronized(records) {
        records.any {
            it.info?.name == info.name && it.proxyComponentName?.className?.let { name ->
                name.contains("\$$mode") || name.contains("\$LS_$mode")
            } == true && it.proxyComponentName.className.endsWith("_$index")
        }
    }

    fun containsStandard(info: ActivityInfo, index: Int) = holds("Standard", info, index)

    fun containsSingleTop(info: ActivityInfo, index: Int) = holds("SingleTop", info, index)

    /** The next of the four slots, in turn. */
    fun nextStubIndex(): Int {
        stubIndex = (stubIndex + 1) % 4
        return stubIndex
    }

    /** The proxy intent that already hosts this activity, if one does. */
    fun findProxyIntent(intent: Intent): Intent? = synchronized(records) {
        records.firstOrNull { it.intent?.component == intent.component }?.proxyIntent
    }

    /** The first single-task slot no record of this task holds. */
    fun findFreeSingleTaskIndex(): Int = synchronized(records) {
        (0 until 4).firstOrNull { index ->
            records.none { it.proxyComponentName?.className?.let { name -> name.contains("SingleTask") && name.endsWith("_$index") } == true }
        } ?: 0
    }
}
