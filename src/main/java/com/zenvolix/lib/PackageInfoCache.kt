/*
 * Caches package info lookups in a PropertyInvalidatedCache of up to 32 entries. On a miss,
 * recompute reads the package name, flags and user from the query key through a reflection mirror.
 * The virtual package manager answers when it reports the package available for FActivityThread's
 * user; otherwise the wrapped mPms interface is called through its mirror. BuildCompat.isT() picks
 * between two mirror sets because the signatures differ. The property name matches
 * ApplicationInfoCache's, so one invalidation clears both.
 */
package com.zenvolix.lib

import android.app.PropertyInvalidatedCache
import android.os.IInterface
import android.os.RemoteException

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.IPackageManagerContext
import com.zenvolix.mirror.android.content.pm.IPackageManagerTContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryTContext

import top.niunaijun.blackreflection.BlackReflection

import unnamed.FActivityThread
import unnamed.PackageManagerHolder

class PackageInfoCache(val mPms: IInterface) : PropertyInvalidatedCache<Any, Any>(32, "cache_key.package_info") {

    @Throws(RemoteException::class)
    override fun recompute(p0: Any?): Any? {
        if (BuildCompat.isT()) {
            val query = BlackReflection.create(
                PackageManagerPackageInfoQueryTContext::class.java,
                p0, false
            )
            // Installed in the box app's user means the virtual package manager answers; otherwise the
            // wrapped system interface does.
            return if (PackageManagerHolder.get().isPackageAvailable(FActivityThread.getUserId(), query.packageName())) {
                PackageManagerHolder.get().getPackageInfo(
                    query.packageName(), query.flags().toInt(), FActivityThread.getUserId())
            } else {
                val pms = BlackReflection.create(IPackageManagerTContext::class.java, mPms, false)
                // The system path passes the flags unchanged along with the key's own
                // query.userId(). The virtual path narrows the flags to Int and uses
                // FActivityThread's user.
                pms.getPackageInfo(query.packageName(), query.flags(), query.userId())
            }
        } else {
            val query = BlackReflection.create(
                PackageManagerPackageInfoQueryContext::class.java,
                p0, false
            )
            return if (PackageManagerHolder.get().isPackageAvailable(FActivityThread.getUserId(), query.packageName())) {
                PackageManagerHolder.get().getPackageInfo(
                    query.packageName(), query.flags(), FActivityThread.getUserId())
            } else {
                val pms = BlackReflection.create(IPackageManagerContext::class.java, mPms, false)
                // Here the virtual manager gets the flags unchanged, while the system call narrows
                // them to Int.
                pms.getPackageInfo(query.packageName(), query.flags().toInt(), query.userId())
            }
        }
    }
}
