/*
 * Each hook first calls locationOf; a null result means LocationManagerService holds nothing for
 * this package in this user, and the call goes on through getResultAndReplace. For the
 * callback-based calls, a held location is handed to the callback or listener argument right away,
 * inside the hook. The system is never told of that callback or listener, so it gets this one fix
 * and no updates from the system afterwards.
 */
package com.zenvolix.lib.system.proxy

import android.location.ILocationCallback
import android.location.ILocationListener
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.ClassMarker
import unnamed.HookCallback
import unnamed.HookManager
import unnamed.LocationManagerService
import unnamed.ProxyHook

/**
 * Hooks of android.location.ILocationManager in a box app: where LocationManagerService holds a location for the
 * box app in its user, the app is told that one; else the real service answers.
 */
@ClassMarker("android.location.ILocationManager")
class FILocationManager : HookManager() {

    @ProxyMethod("getLastLocation")
    class GetLastLocation : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return locationOf(userSpace, os!![0] as String?) ?: callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("getCurrentLocation")
    class GetCurrentLocation : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val location = locationOf(userSpace, os!![0] as String?) ?: return callBack.getResultAndReplace(userSpace, method, os)
            (os[2] as ILocationCallback).onLocation(location)
            return null
        }
    }

    @ProxyMethod("registerLocationListener")
    class RegisterLocationListener : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            val location = locationOf(userSpace, os!![0] as String?) ?: return callBack.getResultAndReplace(userSpace, method, os)
            (os[2] as ILocationListener).onLocationChanged(listOf(location), null)
            return null
        }
    }
}

/** The location LocationManagerService holds for the box app in its user, as the provider reports it. */
private fun locationOf(userSpace: UserSpace, provider: String?): Location? {
    val location = LocationManagerService.ServiceHolder.getDefault()
        .getLocation(userSpace.userId, userSpace.packageName) ?: return null
    // A caller that names no provider gets a location marked as coming from the GPS provider.
    return Location(provider ?: LocationManager.GPS_PROVIDER).apply {
        latitude = location.latitude
        longitude = location.longitude
        altitude = location.altitude
        accuracy = location.accuracy
        speed = location.speed
        bearing = location.bearing
        // Both clocks are stamped with the current time, so each call reports a fresh fix rather
        // than the time the location was stored.
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }
}
