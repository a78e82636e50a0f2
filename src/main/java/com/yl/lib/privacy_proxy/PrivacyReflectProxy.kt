/*
 * Intercepts a reflective Method.invoke call and, when the receiver type, method name and argument
 * shape match one of a fixed set of identifier getters, returns the result of the matching
 * PrivacyProxyCall.Proxy or PrivacyTelephonyProxy.TelephonyProxy method instead of calling the
 * platform method. The telephony getters match with no arguments or with a single Int. All other
 * calls fall through to the real Method.invoke with the same receiver and arguments, and the
 * function's parameters mirror that call's shape.
 */
package com.yl.lib.privacy_proxy

import android.bluetooth.BluetoothAdapter
import android.net.wifi.WifiInfo
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import com.yl.lib.privacy_proxy.PrivacyProxyCall.Proxy
import com.yl.lib.privacy_proxy.PrivacyTelephonyProxy.TelephonyProxy
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.NetworkInterface

@Keep
class PrivacyReflectProxy {
    @Keep
    object ReflectProxy {
        /**
         * JvmStatic makes it callable from Java as ReflectProxy.invoke(method, thiz, args...), and
         * the Throws clause gives Java callers the same checked exceptions Method.invoke declares.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        operator fun invoke(method: Method, thiz: Any?, vararg args: Any?): Any? {
            // The three when blocks are checked in order and a match returns at once, so at most
            // one proxy runs per call.
            when (thiz) {
                is WifiInfo -> if ("getMacAddress" == method.name && args.isEmpty()) {
                    return Proxy.getMacAddress(thiz)
                }
                is TelephonyManager -> {
                    // Each getter name is tried with zero arguments and with one Int, e.g. getImei
                    // with args [1] goes to TelephonyProxy.getImei(thiz, 1); a single argument of
                    // another type, or two or more arguments, matches nothing here and reaches the
                    // real invoke.
                    if ("getMeid" == method.name && args.isEmpty()) {
                        return TelephonyProxy.getMeid(thiz)
                    } else if ("getMeid" == method.name && args.size == 1 && args[0] is Int) {
                        return TelephonyProxy.getMeid(thiz, args[0] as Int)
                    }
                    if ("getDeviceId" == method.name && args.isEmpty()) {
                        return TelephonyProxy.getDeviceId(thiz)
                    } else if ("getDeviceId" == method.name && args.size == 1 && args[0] is Int) {
                        return TelephonyProxy.getDeviceId(thiz, args[0] as Int)
                    }
                    if ("getSubscriberId" == method.name && args.isEmpty()) {
                        return TelephonyProxy.getSubscriberId(thiz)
                    } else if ("getSubscriberId" == method.name && args.size == 1 && args[0] is Int) {
                        return TelephonyProxy.getSubscriberId(thiz, args[0] as Int)
                    }
                    if ("getImei" == method.name && args.isEmpty()) {
                        return TelephonyProxy.getImei(thiz)
                    } else if ("getImei" == method.name && args.size == 1 && args[0] is Int) {
                        return TelephonyProxy.getImei(thiz, args[0] as Int)
                    }
                    if ("getSimSerialNumber" == method.name && args.isEmpty()) {
                        return TelephonyProxy.getSimSerialNumber(thiz)
                    } else if ("getSimSerialNumber" == method.name && args.size == 1 && args[0] is Int) {
                        return TelephonyProxy.getSimSerialNumber(thiz, args[0] as Int)
                    }
                }
            }
            when (thiz) {
                is NetworkInterface -> if ("getHardwareAddress" == method.name && args.isEmpty()) {
                    return Proxy.getHardwareAddress(thiz)
                }
            }
            when (thiz) {
                is BluetoothAdapter -> if ("getAddress" == method.name && args.isEmpty()) {
                    return Proxy.getAddress(thiz)
                }
            }
            // A null thiz, an unmatched name or an unmatched argument shape calls the real method;
            // exceptions it throws propagate wrapped in InvocationTargetException, as with any
            // Method.invoke.
            return method.invoke(thiz, *args)
        }
    }
}
