/*
 * Caches application info lookups in an Android PropertyInvalidatedCache of up to 16 entries. On a
 * miss, recompute reads the package name, flags and user from the query key through a reflection
 * mirror. The virtual package manager answers when it reports the package available for
 * FActivityThread's user; otherwise the wrapped mPms interface is called through its own mirror.
 * BuildCompat.isT() picks between two mirror sets because the signatures differ. The property name
 * is the one PackageInfoCache also uses, so invalidating it clears both caches.
 */
package com.zenvolix.lib

import android.app.PropertyInvalidatedCache
import android.os.IInterface
import android.os.RemoteException

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.IPackageManagerContext
import com.zenvolix.mirror.android.content.pm.IPackageManagerTContext
import com.zenvolix.mirror.android.content.pm.PackageManagerApplicationInfoQueryContext
import com.zenvolix.mirror.android.content.pm.PackageManagerApplicationInfoQueryTContext

import top.niunaijun.blackreflection.BlackReflection

import unnamed.FActivityThread
import unnamed.PackageManagerHolder

/**
 * Answers application info queries from the virtual package manager for packages it knows,
 * and from the system package manager otherwise.
 */
class ApplicationInfoCache(val mPms: IInterface) : PropertyInvalidatedCache<Any, Any>(16, "cache_key.package_info") {
    /**
     * The returned value is what the cache stores for key p0, and a RemoteException from the
     * system call reaches the caller.
     */
    @Throws(RemoteException::class)
    override fun recompute(p0: Any?): Any? {
        if (BuildCompat.isT()) {
            val query = BlackReflection.create(
                PackageManagerApplicationInfoQueryTContext::class.java,
                p0, false
            )
            // Packages installed in the box app's user are answered by the virtual package manager; all
            // others go to the wrapped system interface.
            return if (PackageManagerHolder.get().isPackageAvailable(FActivityThread.getUserId(), query.packageName())) {
                PackageManagerHolder.get().getApplicationInfo(
                    query.packageName(), query.flags().toInt(), FActivityThread.getUserId())
            } else {
                val pms = BlackReflection.create(IPackageManagerTContext::class.java, mPms, false)
                // The system call keeps the key's own query.userId() and takes the flags as a
                // Long. The virtual path uses FActivityThread's user and takes Int flags.
                pms.getApplicationInfo(query.packageName(), query.flags().toLong(), query.userId())
            }
        } else {
            val query = BlackReflection.create(
                PackageManagerApplicationInfoQueryContext::class.java,
                p0, false
            )
            // On this branch the virtual manager gets the flags unchanged, while the system call
            // narrows them to Int.
            return if (PackageManagerHolder.get().isPackageAvailable(FActivityThread.getUserId(), query.packageName())) {
                PackageManagerHolder.get().getApplicationInfo(
                    query.packageName(), query.flags(), FActivityThread.getUserId())
            } else {
                val pms = BlackReflection.create(IPackageManagerContext::class.java, mPms, false)
                pms.getApplicationInfo(query.packageName(), query.flags().toInt(), query.userId())
            }
        }
    }
}
