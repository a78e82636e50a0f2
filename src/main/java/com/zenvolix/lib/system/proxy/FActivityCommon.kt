/*
 * Each hook gets the intercepted call's arguments in os and either answers the call itself or
 * hands it on through callBack. The start hooks first ask the box's package service whether the
 * intent resolves in the box app's user. Only when it does is the start redirected, and
 * START_SUCCESS is returned without the system seeing the call. StartActivity is open, so the
 * three start variants below reuse its type-based argument scan. GetAppTasks only hands the call
 * on through getResultAndReplace.
 */
package com.zenvolix.lib.system.proxy

import android.app.ActivityManager
import android.content.Intent
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.FActivityManagerService
import unnamed.FPackageManagerService
import unnamed.HookCallback
import unnamed.ProxyHook

/**
 * Hooks that IActivityManager shares with the activity task manager (ProxyClassA) and the activity client
 * controller (ProxyClassB): a box app's activity starts go through FActivityManagerService to a proxy activity,
 * and the calls that read the caller's own tasks and calling package answer for the box app.
 */
class FActivityCommon {

    @ProxyMethod("startActivity")
    open class StartActivity : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The intent's position differs between the start variants, so it is found by type;
            // the resolved type is read from the argument right after it.
            val intentIndex = os!!.indexOfFirst { it is Intent }
            val intent = os[intentIndex] as Intent
            // A null resolution means the intent names nothing in the box, so the call goes on to
            // the real service.
            FPackageManagerService.get().resolveIntent(intent, 0, os[intentIndex + 1] as String?, userSpace.userId)
                ?: return callBack.getResultAndReplace(userSpace, method, os)
            FActivityManagerService.get().startActivity(intent, userSpace.userId)
            // START_SUCCESS is reported because the box's activity manager has already taken over
            // the start.
            return ActivityManager.START_SUCCESS
        }
    }

    @ProxyMethod("startActivityWithFeature")
    class StartActivityWithFeature : StartActivity()

    @ProxyMethod("startActivityAsUser")
    class StartActivityAsUser : StartActivity()

    @ProxyMethod("startActivityAsUserWithFeature")
    class StartActivityAsUserWithFeature : StartActivity()

    @ProxyMethod("startActivities")
    class StartActivities : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // The first argument that is an Intent array is taken as the batch to start.
            val intents = os!!.first { it is Array<*> && it.isArrayOf<Intent>() } as Array<Intent>
            // All or nothing: if even one of three intents fails to resolve in the box, none is
            // started by the box, and the whole batch goes to the real service.
            if (intents.any { FPackageManagerService.get().resolveIntent(it, 0, null, userSpace.userId) == null }) {
                return callBack.getResultAndReplace(userSpace, method, os)
            }
            intents.forEach { FActivityManagerService.get().startActivity(it, userSpace.userId) }
            return ActivityManager.START_SUCCESS
        }
    }

    @ProxyMethods("getCallingPackage", "getLaunchedFromPackage")
    class GetCallingPackage : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val result = callBack.getResult(userSpace, method, os)
            // Only a result equal to the host package is swapped for the box app's package; any
            // other value, null included, passes through unchanged.
            return if (result == FCore.getHostPkg()) userSpace.packageName else result
        }
    }

    @ProxyMethod("getAppTasks")
    class GetAppTasks : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
