package com.zenvolix.lib.system.proxy

import android.content.AttributionSource
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.content.FIContentProvider
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.ProxyHook

/**
 * Hooks of android.bluetooth.IBluetoothManager in a box app: the AttributionSource a box app sends names the host
 * (its uid and package) to the real service.
 */
@ClassMarker("android.bluetooth.IBluetoothManager")
class FIBluetoothManager : HookManager() {

    @ProxyMethods("enable", "enableNoAutoConnect", "disable", "getAddress", "getName", "enableBle", "disableBle")
    class Attribution : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            os?.filterIsInstance<AttributionSource>()?.forEach { FIContentProvider.fixAttributionSourceState(it, FCore.getHostUid1()) }
            return callBack.getResult(userSpace, method, os)
        }
    }
}
