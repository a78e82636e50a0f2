package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of android.app.admin.IDevicePolicyManager in a box app: the policies a box app reads under its package
 * are asked of the real service as the host's.
 */
@ClassMarker("android.app.admin.IDevicePolicyManager")
class FIDevicePolicyManager : HookManager() {

    @ProxyMethods("getStorageEncryptionStatus", "getCameraDisabled")
    class CallerPackage : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
