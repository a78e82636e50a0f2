/*
 * Reads every stored rule row, groups the component rules by package into one PackageRule each,
 * and hands them all to FRuleCore in a single FRule. Packages keep the order in which their first
 * row arrives, because LinkedHashMap keeps insertion order. A package whose rows are all feature
 * switches still gets an empty PackageRule, since its map entry is made before the type is
 * checked.
 */
package com.zenberia.app.config

import com.zenberia.data.BoxDatabase
import com.zenvolix.lib.rule.common.FRule
import com.zenvolix.lib.rule.common.PackageActivityRule
import com.zenvolix.lib.rule.common.PackageBroadcastRule
import com.zenvolix.lib.rule.common.PackageContentProviderRule
import com.zenvolix.lib.rule.common.PackageProcessRule
import com.zenvolix.lib.rule.common.PackageRule
import com.zenvolix.lib.rule.common.PackageServiceRule
import com.zenvolix.lib.rule.common.action.BaseRuleAction
import unnamed.FRuleCore

/**
 * Loads the component rules the app stores (BoxDatabase, types 97, 115, 98, 99, 112: a switched-off component)
 * into the engine's rules (FRuleCore), one PackageRule per app that blacklists those components.
 */
object BoxConfigLoader {
    @JvmStatic
    fun loadRule() {
        // Every component rule built here shares this one black action value.
        val black = BaseRuleAction.BLACK.value()
        val rules = LinkedHashMap<String, PackageRule>()
        for (bean in BoxDatabase.instance.getRuleDao().getAllRules()) {
            val rule = rules.getOrPut(bean.pkg) { PackageRule(bean.pkg, true) }
            // The feature switches (200..206) are no component rules.
            when (bean.type) {
                97 -> rule.activityRules.add(PackageActivityRule(bean.component, black))
                115 -> rule.serviceRules.add(PackageServiceRule(bean.component, black))
                98 -> rule.broadcastRules.add(PackageBroadcastRule(bean.component, black))
                99 -> rule.contentProviderRules.add(PackageContentProviderRule(bean.component, black))
                112 -> rule.processRules.add(PackageProcessRule(bean.component, black))
                else -> continue
            }
            // Only component rows reach this step, because the else branch continues the loop;
            // each adds its row's user to the package's rule.
            rule.userId.add(bean.userId)
        }
        // Registered once, after the loop; an empty table registers an FRule with an empty list.
        FRuleCore.INSTANCE.registerRules(FRule(rules.values.toList()))
    }
}
