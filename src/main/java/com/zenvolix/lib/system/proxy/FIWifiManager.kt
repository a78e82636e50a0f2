package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of android.net.wifi.IWifiManager in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("android.net.wifi.IWifiManager")
class FIWifiManager : HookManager()
