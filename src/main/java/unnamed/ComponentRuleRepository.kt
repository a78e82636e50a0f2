package unnamed

import com.zenberia.data.BoxDatabase
import com.zenberia.data.bean.db.RuleBean
import java.util.concurrent.ConcurrentHashMap

/** The stored rules of each box app, read once per "pkg#userId" until a change drops that entry. */
object ComponentRuleRepository {
    @JvmField
    val statusCache = ConcurrentHashMap<String, List<RuleBean>>()

    /** The components of [pkg] in [userId] that have a rule of [type]. */
    fun getRuleNames(userId: Int, type: Int, pkg: String): Collection<String> {
        val rules = statusCache.getOrPut("$pkg#$userId") { BoxDatabase.instance.getRuleDao().getRules(userId, pkg) }
        return rules.filter { it.type == type }.map { it.component }.toSet()
    }
}
