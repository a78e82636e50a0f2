package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of vivo.app.security.IVivoPermissionService (the vendor's permission service) in a box app: the
 * permissions a box app asks about under its package or uid are asked of the real service as the host's.
 */
@ClassMarker("vivo.app.security.IVivoPermissionService")
class FIVivoPermission : HookManager() {

    @ProxyMethods("checkPermission", "getAppPermission", "setAppPermission")
    class Permission : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
