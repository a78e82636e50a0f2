/*
 * Lists one kind of component in a user's package and marks each one that has a stored rule. For
 * the process kind it collects the distinct process names across all four component lists. Each
 * other kind maps its own list by component name. The result is sorted, and an unknown type or
 * null package info gives an empty list.
 */
package com.zenberia.app.ui.info.component

import android.content.pm.PackageManager.GET_ACTIVITIES
import android.content.pm.PackageManager.GET_PROVIDERS
import android.content.pm.PackageManager.GET_RECEIVERS
import android.content.pm.PackageManager.GET_SERVICES
import com.zenvolix.lib.FCore
import unnamed.ComponentBean
import unnamed.ComponentComparator
import unnamed.ComponentRuleRepository

// type: 'p'(112) 进程, 'a'(97) Activity, 's'(115) Service, 'b'(98) Receiver, 'c'(99) Provider
internal fun loadComponentBeans(userId: Int, pkg: String, type: Int): List<ComponentBean> {
    return when (type) {
        112 -> {
            // All four kinds are requested because a process name may be used by only one kind of
            // component.
            val info = FCore.get().getPackageInfo(pkg, GET_ACTIVITIES or GET_RECEIVERS or GET_PROVIDERS or GET_SERVICES, userId)
            // A set keeps each process name once, so two activities in the same process give one
            // entry.
            val beans = HashSet<String>().apply {
                addAll(info?.activities?.map { it.processName } ?: emptySet())
                addAll(info?.services?.map { it.processName } ?: emptySet())
                addAll(info?.receivers?.map { it.processName } ?: emptySet())
                addAll(info?.providers?.map { it.processName } ?: emptySet())
            }
            // A process counts as ruled only when its process name is stored as a rule name under
            // type 112.
            val names = ComponentRuleRepository.getRuleNames(userId, type, pkg)
            beans.map { ComponentBean(it, names.contains(it)) }
        }
        97 -> {
            val info = FCore.get().getPackageInfo(pkg, GET_ACTIVITIES, userId)
            val list = ComponentRuleRepository.getRuleNames(userId, type, pkg)
            info?.activities?.map { ComponentBean(it.name, list.contains(it.name)) }
        }
        115 -> {
            val info = FCore.get().getPackageInfo(pkg, GET_SERVICES, userId)
            val list = ComponentRuleRepository.getRuleNames(userId, type, pkg)
            info?.services?.map { ComponentBean(it.name, list.contains(it.name)) }
        }
        98 -> {
            val info = FCore.get().getPackageInfo(pkg, GET_RECEIVERS, userId)
            val list = ComponentRuleRepository.getRuleNames(userId, type, pkg)
            info?.receivers?.map { ComponentBean(it.name, list.contains(it.name)) }
        }
        99 -> {
            val info = FCore.get().getPackageInfo(pkg, GET_PROVIDERS, userId)
            val list = ComponentRuleRepository.getRuleNames(userId, type, pkg)
            info?.providers?.map { ComponentBean(it.name, list.contains(it.name)) }
        }
        else -> null
    }?.sortedWith(ComponentComparator()) ?: emptyList()
}
