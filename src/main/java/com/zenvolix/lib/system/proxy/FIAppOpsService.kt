package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of com.android.internal.app.IAppOpsService in a box app: the operations a box app checks, notes, starts
 * and finishes under its package and uid are asked of the real service as the host's.
 */
@ClassMarker("com.android.internal.app.IAppOpsService")
class FIAppOpsService : HookManager() {

    @ProxyMethods("checkOperation", "noteOperation", "startOperation", "finishOperation", "checkPackage", "checkAudioOperation")
    class Operation : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
