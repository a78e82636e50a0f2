/*
 * Wraps user creation and listing on the FCore engine and keeps a process-wide cache of installed
 * non-system apps. initLocalAppList rebuilds appList on an IO coroutine, skipping this app and any
 * package with FLAG_SYSTEM. For each kept app it records the label, package name, icon and the
 * AbiUtils.isSupport result for its APK, then sorts the list by label. The clear and rebuild run
 * while holding a lock on appList itself, so other code that locks on it never sees a half-filled
 * list.
 */
package com.zenberia.data

import android.content.pm.ApplicationInfo
import com.zenvolix.lib.FCore
import com.zenvolix.lib.utils.AbiUtils
import unnamed.AppUtils
import unnamed.BoxUserInfo
import unnamed.LocalAppBean
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BoxRepository {
    val appList = ArrayList<LocalAppBean>()

    /**
     * The new id is one above the id of the last user in FCore's list, or 0 when the list is
     * empty; for example, if the last user has id 2, the new user gets id 3.
     */
    fun addUser() {
        val core = FCore.get()
        val model = core.users.let {
            it.getOrNull(it.size-1)
        }
        core.createUser(
            (model?.id?:-1)+1
        )
    }

    fun getBoxUsers(): ArrayList<BoxUserInfo> {
        // Each FCore user becomes a BoxUserInfo carrying only its id.
        return FCore.get().users.map { BoxUserInfo(it.id) } as ArrayList<BoxUserInfo>
    }


    @JvmStatic
    fun initLocalAppList() {
        GlobalScope.launch(Dispatchers.IO) {
            synchronized(appList) {
                val pm = AppUtils.appContext.packageManager

                val appSet =
                    PrivacyProxyCall.Proxy.getInstalledApplications(pm, 0)
                val nowPkgName = AppUtils.appContext.packageName
                appList.clear()

                appSet.forEach {
                    if (it.packageName != nowPkgName && (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                        val sourceDir = it.sourceDir
                        // The APK at sourceDir is checked by AbiUtils.isSupport, and the result is
                        // stored as the entry's last field.
                        val abi32Support = AbiUtils.isSupport(File(sourceDir))
                        appList.add(
                            LocalAppBean(
                                it.loadLabel(pm).toString(),
                                it.packageName,
                                null,
                                it.loadIcon(pm),
                                abi32Support
                            )
                        )
                    }
                }
                // Sorting is needed only when there are two or more entries, and names are
                // compared through AppUtils.compareNullable.
                if (appList.size > 1) {
                    appList.sortWith { o1, o2 -> AppUtils.compareNullable(o1.name, o2.name) }
                }
            }
        }
    }
}
