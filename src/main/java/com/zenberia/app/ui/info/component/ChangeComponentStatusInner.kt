/*
 * Stores a rule for a component when status is true and deletes it when false, then drops that
 * package and user's cached status so it is read again.
 */
package com.zenberia.app.ui.info.component

import com.zenberia.data.BoxDatabase
import com.zenberia.data.bean.db.RuleBean
import unnamed.ComponentRuleRepository

internal fun changeComponentStatusInner(userId: Int, pkg: String, type: Int, name: String, status: Boolean) {
    if (status) {
        // 为该组件添加规则
        kotlin.runCatching {
            val key = "$pkg#$userId"
            val rule = RuleBean(0, userId, type, pkg, name)
            BoxDatabase.instance.getRuleDao().insert(rule)
            ComponentRuleRepository.statusCache.remove(key)
        }
    } else {
        // 删除该组件的规则
        kotlin.runCatching {
            val key = "$pkg#$userId"
            BoxDatabase.instance.getRuleDao().delete(userId, type, pkg, name)
            ComponentRuleRepository.statusCache.remove(key)
        }
    }
}
