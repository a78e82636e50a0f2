package com.zenvolix.lib.system.proxy

import android.net.Network
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.NetworkCapabilitiesService
import unnamed.ProxyHook

/**
 * Hooks of android.net.IConnectivityManager in a box app: a network's capabilities come from
 * NetworkCapabilitiesService where it holds them, else from the real service, asked as the host.
 */
@ClassMarker("android.net.IConnectivityManager")
class FIConnectivityManager : HookManager() {

    @ProxyMethod("getNetworkCapabilities")
    class GetNetworkCapabilities : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return NetworkCapabilitiesService.getNetworkCapabilities(os!![0] as Network?)
                ?: callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
