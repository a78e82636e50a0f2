/*
 * Builds the names of stub components declared by the host app, such as proxy activities,
 * transparent activities, providers, a receiver and process names, that stand in for a launched
 * component, and tells whether a name is one of them. The two activity resolvers choose a stub
 * from the launch mode, the screen orientation, the intent flags and the state of the record's
 * task. In the single-top case they also write task.taskId. Landscape names carry an "LS_" prefix,
 * which is dropped when the package manager cannot resolve that stub in the host. The other
 * helpers join the host package name from FCore with fixed suffixes.
 */
package com.zenvolix.lib.client.proxy

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import com.zenvolix.lib.FCore
import java.util.Locale
import unnamed.LaunchRecord
import unnamed.Logger3

object FManifest {

    const val FREE_COUNT = 50

    /**
     * Reads, by reflection, every primitive int field of Intent whose name starts with
     * FLAG_ACTIVITY. It logs under the tag ActivityStack each field that shares at least one bit
     * with flags. For example, flags holding NEW_TASK and CLEAR_TOP logs both names, along with
     * any other field whose value overlaps those bits. A flags value of 0 logs nothing.
     */
    @Throws(IllegalAccessException::class)
    fun checkFlags(flags: Int) {
        Intent::class.java.declaredFields.apply {
            forEach {
                if (it.name.startsWith("FLAG_ACTIVITY") && it.type == Int::class.javaPrimitiveType) {
                    // The fields are static, so it[null] reads them without an instance; making
                    // them accessible lets non-public fields be read too.
                    it.isAccessible = true
                    if (((it[null]) as Int) and flags != 0) Logger3.log("ActivityStack", "has ${it.name}")
                }
            }
        }
    }

    /**
     * Returns the class name of a nested ProxyActivity stub, in the form
     * ProxyActivity$<mode>P<stubIndex>_<trueIndex>, or ProxyActivity$<mode>P<stubIndex> when
     * trueIndex ends up as -1. For example, a standard launch in portrait with stubIndex 2 and
     * trueIndex 1 gives "ProxyActivity$StandardP2_1". A singleTask launch whose task already holds
     * a matching proxy intent returns that stub's class name at once.
     */
    fun getProxyActivity(
        intent: Intent,
        activityInfo: ActivityInfo,
        stubIndex: Int,
        activityRecord: LaunchRecord
    ): String {
        val task = activityRecord.task
        val top = task.findLastUnusedRecord()
        val screenOrientation = activityInfo.screenOrientation
        var landscape = false
        // Only these two orientation values select the landscape stub family; any other value
        // keeps the portrait name.
        if (screenOrientation == 6 || screenOrientation == 0)
            landscape = true
        // trueIndex stays 0 when the task has no unused record, or when the incoming component has
        // the same package and class as that record.
        var trueIndex = 0
        if (top != null) {
            val component = activityRecord.intent.component
            val topComponent = top.component
            val sameComponent = component != null &&
                    "${component.packageName}" == "${topComponent.packageName}" &&
                    "${component.className}" == "${topComponent.className}"
            if (!sameComponent) {
                trueIndex = when (activityInfo.launchMode) {
                    ActivityInfo.LAUNCH_MULTIPLE -> {
                        // With FLAG_ACTIVITY_SINGLE_TOP set, the first of slots 0 to 3 that
                        // containsStandard reports is reused. If none matches, slot 0 is used, or
                        // a fresh slot from nextStubIndex when the top record has the same launch
                        // mode. Without the flag, every launch takes nextStubIndex.
                        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                            var index = -1
                            for (i in 0 until 4) {
                                if (task.containsStandard(activityInfo, i)) {
                                    index = i
                                    break
                                }
                            }
                            if (index == -1) {
                                index = 0
                                if (top.info.launchMode == activityInfo.launchMode) {
                                    index = task.nextStubIndex()
                                }
                            }
                            index
                        } else task.nextStubIndex()
                    }

                    ActivityInfo.LAUNCH_SINGLE_TOP -> {
                        var index = -1
                        for (i in 0 until 4) {
                            if (task.containsSingleTop(activityInfo, i)) {
                                index = i
                                break
                            }
                        }
                        if (index == -1) {
                            index = 0
                            // Rotate through the single-top stubs, wrapping after the fourth
                            if (top.info.launchMode == activityInfo.launchMode) {
                                // task.taskId serves as the rotation counter. For example, taskId
                                // 1 gives index 2 and stores 2. taskId 3 resets the counter to 0
                                // and returns index 0.
                                if (task.taskId == 3) {
                                    task.taskId = 0
                                } else {
                                    index = task.taskId + 1
                                    task.taskId = index
                                }
                            }
                        }
                        index
                    }

                    ActivityInfo.LAUNCH_SINGLE_TASK -> {
                        // Returns before the mode and orientation handling below, so a reused
                        // singleTask stub is never switched to its landscape or portrait variant.
                        task.findProxyIntent(activityRecord.intent)?.run {
                            return component!!.className
                        }
                        task.findFreeSingleTaskIndex()
                    }

                    else -> 0
                }
            }
        }
        var modeName = "Standard"
        // Any launch mode other than standard, singleTop or singleTask forces trueIndex to -1,
        // which drops the second numeric suffix. Only singleInstance gets its own mode name; any
        // other value keeps "Standard".
        when (activityInfo.launchMode) {
            ActivityInfo.LAUNCH_MULTIPLE -> Unit
            ActivityInfo.LAUNCH_SINGLE_TOP -> modeName = "SingleTop"
            ActivityInfo.LAUNCH_SINGLE_TASK -> modeName = "SingleTask"
            else -> {
                if (activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) modeName = "SingleInstance"
                trueIndex = -1
            }
        }
        if (landscape) modeName = "LS_$modeName"
        // The fixed locale keeps the formatted digits independent of the device's default locale.
        val proxyActivityName = if (trueIndex == -1) "com.zenvolix.lib.client.proxy.ProxyActivity\$${modeName}P%d".format(
            Locale.CHINA,
            stubIndex
        ) else "com.zenvolix.lib.client.proxy.ProxyActivity\$${modeName}P%d_%d".format(
            Locale.CHINA,
            stubIndex, trueIndex
        )
        // Fall back to the portrait stub when the host declares no landscape one
        if (landscape) {
            // A null resolveActivity result means the host has no stub by that name. Removing
            // "LS_" then yields the portrait stub with the same indices.
            val probe = Intent()
            probe.component = ComponentName(FCore.hostPkg, proxyActivityName)
            if (FCore.get().packageManager.resolveActivity(probe, 0) == null) {
                return proxyActivityName.replace("LS_", "")
            }
        }
        return proxyActivityName
    }

    /**
     * Only "P%d" is formatted before the concatenation, so stubIndex 3 gives
     * "com.zenvolix.lib.client.proxy.ProxyPendingActivity$P3".
     */
    fun getProxyPendingActivity(stubIndex: Int): String = "com.zenvolix.lib.client.proxy.ProxyPendingActivity$" + "P%d"
        .format(Locale.CHINA, stubIndex)

    /**
     * Picks a ProxyTransparentActivity stub using the same steps as getProxyActivity. This
     * includes reading and writing the same task.taskId counter, so calls to either method advance
     * the single-top rotation for both.
     */
    fun getProxyTransparentActivity(
        intent: Intent,
        activityInfo: ActivityInfo,
        stubIndex: Int,
        activityRecord: LaunchRecord
    ): String {
        val task = activityRecord.task
        val top = task.findLastUnusedRecord()
        val screenOrientation = activityInfo.screenOrientation
        var landscape = false
        if (screenOrientation == 6 || screenOrientation == 0)
            landscape = true
        var trueIndex = 0
        if (top != null) {
            val component = activityRecord.intent.component
            val topComponent = top.component
            val sameComponent = component != null &&
                    "${component.packageName}" == "${topComponent.packageName}" &&
                    "${component.className}" == "${topComponent.className}"
            if (!sameComponent) {
                trueIndex = when (activityInfo.launchMode) {
                    ActivityInfo.LAUNCH_MULTIPLE -> {
                        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                            var index = -1
                            for (i in 0 until 4) {
                                if (task.containsStandard(activityInfo, i)) {
                                    index = i
                                    break
                                }
                            }
                            if (index == -1) {
                                index = 0
                                if (top.info.launchMode == activityInfo.launchMode) {
                                    index = task.nextStubIndex()
                                }
                            }
                            index
                        } else task.nextStubIndex()
                    }

                    ActivityInfo.LAUNCH_SINGLE_TOP -> {
                        var index = -1
                        for (i in 0 until 4) {
                            if (task.containsSingleTop(activityInfo, i)) {
                                index = i
                                break
                            }
                        }
                        if (index == -1) {
                            index = 0
                            // Rotate through the single-top stubs, wrapping after the fourth
                            if (top.info.launchMode == activityInfo.launchMode) {
                                if (task.taskId == 3) {
                                    task.taskId = 0
                                } else {
                                    index = task.taskId + 1
                                    task.taskId = index
                                }
                            }
                        }
                        index
                    }

                    ActivityInfo.LAUNCH_SINGLE_TASK -> {
                        task.findProxyIntent(activityRecord.intent)?.run {
                            return component!!.className
                        }
                        task.findFreeSingleTaskIndex()
                    }

                    else -> 0
                }
            }
        }
        var modeName = "Standard"
        when (activityInfo.launchMode) {
            ActivityInfo.LAUNCH_MULTIPLE -> Unit
            ActivityInfo.LAUNCH_SINGLE_TOP -> modeName = "SingleTop"
            ActivityInfo.LAUNCH_SINGLE_TASK -> modeName = "SingleTask"
            else -> {
                if (activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) modeName = "SingleInstance"
                trueIndex = -1
            }
        }
        if (landscape) modeName = "LS_$modeName"
        val proxyActivityName = if (trueIndex == -1) "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$${modeName}P%d".format(
            Locale.CHINA,
            stubIndex
        ) else "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$${modeName}P%d_%d".format(
            Locale.CHINA,
            stubIndex, trueIndex
        )
        // Fall back to the portrait stub when the host declares no landscape one
        if (landscape) {
            val probe = Intent()
            probe.component = ComponentName(FCore.hostPkg, proxyActivityName)
            if (FCore.get().packageManager.resolveActivity(probe, 0) == null) {
                return proxyActivityName.replace("LS_", "")
            }
        }
        return proxyActivityName
    }


    /**
     * Built from FCore.hostPkg, while the two SystemManagerProvider helpers read
     * FCore.get().hostPackageName.
     */
    fun getProxyFileProvider() = FCore.hostPkg + ".fv.FileProvider"

    fun getSystemProviderAuth() = FCore.get().hostPackageName + ".SystemManagerProvider"

    fun getProxyReceiver() = FCore.hostPkg + ".stub_receiver"

    /**
     * The content URI form of the authority that getSystemProviderAuth returns.
     */
    fun getSystemProvider() = "content://" + FCore.get().hostPackageName + ".SystemManagerProvider"


    /**
     * True for the exact system provider URI string, or for any string containing the authority
     * fragment that getProxyAuthorities produces.
     */
    fun isProxy(msg: String) = getSystemProvider() == msg || msg.contains("proxy_content_provider_")
    /**
     * These are substring checks, so pending and transparent proxy activity names also match here.
     */
    fun isProxyActivity(activityName: String) =
        activityName.contains("com.zenvolix.lib.client.proxy.")
                && activityName.contains("Activity")

    fun isProxyPendingActivity(activityName: String) =
        activityName.contains("com.zenvolix.lib.client.proxy.")
                && activityName.contains("ProxyPendingActivity")

    /**
     * For example, v = 2 gives "<host package>:sc2", a private process of the host app.
     */
    fun getProcessName(v: Int) = "${FCore.hostPkg}:sc$v"
    fun getProxyPendingService(): String = "com.zenvolix.lib.client.proxy.ProxyPendingService"
    fun getProxyJobService(): String = "com.zenvolix.lib.client.proxy.ProxyJobService"

    /**
     * For example, stubIndex 4 gives "<host package>.proxy_content_provider_4", which isProxy
     * recognizes.
     */
    fun getProxyAuthorities(stubIndex: Int): String = "%s.proxy_content_provider_%d"
        .format(Locale.CHINA, FCore.hostPkg, stubIndex)
}
