/*
 * Handles window manager calls for the calling user space and wraps the window session it hands
 * out. hasHook accepts every method, and callOriginal forwards a call through
 * callBack.getClientResult. OpenSession gets the real session the same way, wraps its binder in a
 * ClientBinder whose handler is a BinderWrapper over that session, and turns the result back into
 * a session interface. The app therefore receives an interface built over ClientBinder rather than
 * over the session's own binder.
 */
package com.zenvolix.lib.system.proxy

import android.os.IInterface
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.mirror.android.view.IWindowSessionStubStatic
import java.lang.reflect.Method
import top.niunaijun.blackreflection.BlackReflection
import unnamed.BinderWrapper
import unnamed.ClassMarker
import unnamed.ClientBinder
import unnamed.HookManager
import unnamed.HookCallback
import unnamed.ProxyHook

@ClassMarker("android.view.IWindowManager")
class FIWindowManager : HookManager() {
    /**
     * Returns true for every method, whatever its name.
     */
    override fun hasHook(method: Method): Boolean {
        return true
    }

    override fun callOriginal(
        userSpace: FInvocationHandler.UserSpace,
        method: Method,
        os: Array<out Any?>?,
        callBack: HookCallback
    ): Any? {
        return callBack.getClientResult(userSpace, method, os)
    }

    @ProxyMethod("openSession")
    class OpenSession : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any {
            // The cast fails if the forwarded call does not return an IInterface.
            val sessionStub =
                callBack.getClientResult(userSpace, method, os) as IInterface

            // asInterface is reached through the mirror created with no target object.
            val sessionStubProxy = BlackReflection.create(IWindowSessionStubStatic::class.java, null, false).asInterface(
                ClientBinder(
                    sessionStub.asBinder(),
                    handler = BinderWrapper(sessionStub)
                )
            )

            return sessionStubProxy
        }
    }
}
