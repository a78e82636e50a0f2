package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of com.android.internal.view.IInputMethodManager in a box app: the editor a box app's window starts input
 * on (EditorInfo) names the host's package to the real service.
 */
@ClassMarker("com.android.internal.view.IInputMethodManager")
class FIInputMethodManager : HookManager() {

    @ProxyMethod("startInputOrWindowGainedFocus")
    class StartInputOrWindowGainedFocus : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
