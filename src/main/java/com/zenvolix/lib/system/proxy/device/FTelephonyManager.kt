package com.zenvolix.lib.system.proxy.device

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of com.android.internal.telephony.ITelephonyRegistry in a box app: the listeners a box app registers under
 * its package are registered with the real service as the host's.
 */
@ClassMarker("com.android.internal.telephony.ITelephonyRegistry")
class FTelephonyManager : HookManager() {

    @ProxyMethods("listenWithEventList", "addOnSubscriptionsChangedListener", "addOnOpportunisticSubscriptionsChangedListener")
    class Listen : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
