package unnamed

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method

/**
 * Hooks of com.android.internal.telephony.IPhoneSubInfo in a box app: the device and subscriber identifiers a box
 * app reads under its package are asked of the real service as the host's; the engine keeps none of its own.
 */
@ClassMarker("com.android.internal.telephony.IPhoneSubInfo")
class PhoneSubInfoProxy : HookManager() {

    @ProxyMethods(
        "getDeviceIdWithFeature", "getDeviceIdForPhone", "getImeiForSubscriber", "getSubscriberIdForSubscriber",
        "getIccSerialNumberForSubscriber", "getLine1NumberForSubscriber"
    )
    class Identifier : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
