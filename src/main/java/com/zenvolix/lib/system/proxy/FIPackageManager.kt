/*
 * Almost every hook asks FPackageManagerService for the box app's user first and falls back to
 * callBack.getResult only on a not-found answer: null for single lookups, an empty list for
 * queries, -1 for a uid, and an empty array for the packages of a uid. Box and system results are
 * never merged. GetInstalledPackages and GetInstalledApplications have no fallback, so the box app
 * sees only what the box lists. The enabled-state and permission hooks first check
 * isPackageAvailable, so the box answers only for packages it holds.
 */
package com.zenvolix.lib.system.proxy

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ParceledListSlice
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.FPackageManagerService
import unnamed.FPermissionManagerService
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of android.content.pm.IPackageManager in a box app: packages, components and intents of the box app's
 * user are answered by FPackageManagerService; what the box doesn't hold goes to the real service.
 */
@ClassMarker("android.content.pm.IPackageManager")
class FIPackageManager : HookManager() {

    @ProxyMethod("getPackageInfo")
    class GetPackageInfo : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // Arguments: os[0] is the package name and os[1] the flags; reading the flags as
            // Number accepts both the int and the long form of the flags across platform versions.
            return FPackageManagerService.get().getPackageInfo(os!![0] as String?, (os[1] as Number).toInt(), userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("getApplicationInfo")
    class GetApplicationInfo : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return FPackageManagerService.get().getApplicationInfo(os!![0] as String?, (os[1] as Number).toInt(), userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("getActivityInfo")
    class GetActivityInfo : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The component lookups share one shape: os[0] is the ComponentName, os[1] the flags.
            return FPackageManagerService.get().getActivityInfo(os!![0] as ComponentName?, (os[1] as Number).toInt(), userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("getReceiverInfo")
    class GetReceiverInfo : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return FPackageManagerService.get().getReceiverInfo(os!![0] as ComponentName?, (os[1] as Number).toInt(), userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("getServiceInfo")
    class GetServiceInfo : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return FPackageManagerService.get().getServiceInfo(os!![0] as ComponentName?, (os[1] as Number).toInt(), userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("getProviderInfo")
    class GetProviderInfo : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return FPackageManagerService.get().getProviderInfo(os!![0] as ComponentName?, (os[1] as Number).toInt(), userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("resolveIntent")
    class ResolveIntent : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The hooked call passes intent, resolved type and flags, while the box service takes
            // the flags before the type, hence os[2] before os[1].
            return FPackageManagerService.get().resolveIntent(os!![0] as Intent, (os[2] as Number).toInt(), os[1] as String?, userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("resolveService")
    class ResolveService : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return FPackageManagerService.get().resolveService(os!![0] as Intent, (os[2] as Number).toInt(), os[1] as String?, userSpace.userId)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("resolveContentProvider")
    class ResolveContentProvider : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The hooked call passes the authority first and the flags second; the box service
            // takes the flags, the user and then the authority, the same order isBoxUri uses.
            return FPackageManagerService.get().resolveContentProvider((os!![1] as Number).toInt(), userSpace.userId, os[0] as String?)
                ?: callBack.getResult(userSpace, method, os)
        }
    }

    @ProxyMethod("queryIntentActivities")
    class QueryIntentActivities : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val list = FPackageManagerService.get().queryIntentActivities(os!![0] as Intent, (os[2] as Number).toInt(), os[1] as String?, userSpace.userId)
            // An empty box result sends the whole query to the system, so any box match hides
            // every system match for the same intent.
            return if (list.isEmpty()) callBack.getResult(userSpace, method, os) else ParceledListSlice(list)
        }
    }

    @ProxyMethod("queryIntentReceivers")
    class QueryIntentReceivers : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val list = FPackageManagerService.get().queryIntentReceivers(os!![0] as Intent, (os[2] as Number).toInt(), os[1] as String?, userSpace.userId)
            return if (list.isEmpty()) callBack.getResult(userSpace, method, os) else ParceledListSlice(list)
        }
    }

    @ProxyMethod("queryIntentServices")
    class QueryIntentServices : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // This box call takes the user, the flags and the intent in that order; the resolved
            // type in os[1] is not passed.
            val list = FPackageManagerService.get().queryIntentServices(userSpace.userId, (os!![2] as Number).toInt(), os[0] as Intent)
            return if (list.isEmpty()) callBack.getResult(userSpace, method, os) else ParceledListSlice(list)
        }
    }

    @ProxyMethod("getInstalledPackages")
    class GetInstalledPackages : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The list is wrapped even when it is empty, so a box user with no packages gets an
            // empty list, not the system's.
            return ParceledListSlice(FPackageManagerService.get().getInstalledPackageInfos(userSpace.userId, (os!![0] as Number).toInt()))
        }
    }

    @ProxyMethod("getInstalledApplications")
    class GetInstalledApplications : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return ParceledListSlice(FPackageManagerService.get().getInstalledApplications((os!![0] as Number).toInt(), userSpace.userId))
        }
    }

    @ProxyMethod("getPackageUid")
    class GetPackageUid : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val uid = FPackageManagerService.get().getPackageUid(userSpace.userId, os!![0] as String?)
            // -1 is the box's answer for a package it doesn't know, which hands the lookup to the
            // system.
            return if (uid == -1) callBack.getResult(userSpace, method, os) else uid
        }
    }

    @ProxyMethod("getPackagesForUid")
    class GetPackagesForUid : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The uid in os[0] is cast straight to Int, not read through Number as the flags are.
            val packages = FPackageManagerService.get().getPackagesForUid(os!![0] as Int, userSpace.userId)
            return if (packages.isEmpty()) callBack.getResult(userSpace, method, os) else packages
        }
    }

    @ProxyMethod("getApplicationEnabledSetting")
    class GetApplicationEnabledSetting : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val packageName = os!![0] as String?
            if (!FPackageManagerService.get().isPackageAvailable(userSpace.userId, packageName)) {
                return callBack.getResult(userSpace, method, os)
            }
            return FPackageManagerService.get().getApplicationEnabledState(userSpace.userId, packageName)
        }
    }

    @ProxyMethod("getComponentEnabledSetting")
    class GetComponentEnabledSetting : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // A null ComponentName gives a null package name, which isPackageAvailable then
            // decides on.
            val packageName = (os!![0] as ComponentName?)?.packageName
            if (!FPackageManagerService.get().isPackageAvailable(userSpace.userId, packageName)) {
                return callBack.getResult(userSpace, method, os)
            }
            // The component's own setting is not looked up: the answer is the enabled state of its
            // whole package.
            return FPackageManagerService.get().getApplicationEnabledState(userSpace.userId, packageName)
        }
    }

    @ProxyMethod("checkPermission")
    class CheckPermission : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // Here os[0] is the permission name and os[1] the package, the reverse of most lookups
            // above.
            val packageName = os!![1] as String?
            if (!FPackageManagerService.get().isPackageAvailable(userSpace.userId, packageName)) {
                return callBack.getResult(userSpace, method, os)
            }
            // The box's permission service decides for box packages, by user, package and
            // permission name.
            return FPermissionManagerService.get().checkPermission(userSpace.userId, packageName, os[0] as String)
        }
    }
}
