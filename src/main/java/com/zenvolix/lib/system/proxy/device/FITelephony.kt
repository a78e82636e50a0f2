package com.zenvolix.lib.system.proxy.device

import android.telephony.CellIdentityGsm
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.LocationManagerService
import unnamed.ProxyHook

/**
 * Hooks of com.android.internal.telephony.ITelephony in a box app: the cell is the one LocationManagerService holds
 * for the box app in its user, where it holds one; the rest a box app reads under its package is asked of the real
 * service as the host's.
 */
@ClassMarker("com.android.internal.telephony.ITelephony")
class FITelephony : HookManager() {

    @ProxyMethod("getCellLocation")
    class GetCellLocation : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val cell = LocationManagerService.ServiceHolder.getDefault().getCell(userSpace.userId, userSpace.packageName)
                ?: return callBack.getResultAndReplace(userSpace, method, os)
            return CellIdentityGsm(
                cell.lac, cell.cid, Int.MAX_VALUE, Int.MAX_VALUE, "%03d".format(cell.mcc), "%02d".format(cell.mnc),
                null, null, emptyList()
            )
        }
    }

    @ProxyMethods(
        "getDeviceIdWithFeature", "getImeiForSlot", "getMeidForSlot", "getLine1NumberForDisplay", "getAllCellInfo",
        "getCallStateForSubscription", "getNetworkTypeForSubscriber", "getDataNetworkTypeForSubscriber"
    )
    class CallingPackage : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
