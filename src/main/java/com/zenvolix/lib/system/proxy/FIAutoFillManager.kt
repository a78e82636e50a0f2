package com.zenvolix.lib.system.proxy

import android.content.ComponentName
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of android.view.autofill.IAutoFillManager in a box app: the box app's activities and package are named
 * to the real service as the host's.
 */
@ClassMarker("android.view.autofill.IAutoFillManager")
class FIAutoFillManager : HookManager() {

    @ProxyMethods("addClient", "startSession", "isServiceEnabled")
    class Session : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            os?.forEachIndexed { i, arg ->
                if (arg is ComponentName && arg.packageName == userSpace.packageName) {
                    os[i] = ComponentName(FCore.getHostPkg(), arg.className)
                }
            }
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
