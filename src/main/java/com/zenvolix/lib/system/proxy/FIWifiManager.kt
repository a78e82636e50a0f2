package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of android.net.wifi.IWifiManager in a box app: the connection, scans and networks a box app asks for under
 * its package are asked of the real service as the host's.
 */
@ClassMarker("android.net.wifi.IWifiManager")
class FIWifiManager : HookManager() {

    @ProxyMethods("getConnectionInfo", "getScanResults", "startScan", "getConfiguredNetworks")
    class CallingPackage : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
