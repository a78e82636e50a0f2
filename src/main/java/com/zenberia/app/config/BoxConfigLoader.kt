package com.zenberia.app.config

import com.google.gson.Gson
import com.zenvolix.lib.rule.common.FRule
import java.io.File
import unnamed.AppPaths
import unnamed.FRuleCore

/**
 * Loads the engine's rules for box apps (FRuleCore) from the rule config, config/rule.json, when there is one.
 */
object BoxConfigLoader {
    @JvmStatic
    fun loadRule() {
        val file = File(AppPaths.configDir(), "rule.json")
        if (file.isFile) {
            FRuleCore.INSTANCE.registerRules(Gson().fromJson(file.readText(), FRule::class.java))
        }
    }
}
