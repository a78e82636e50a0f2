package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of android.location.ILocationManager in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("android.location.ILocationManager")
class FILocationManager : HookManager()
