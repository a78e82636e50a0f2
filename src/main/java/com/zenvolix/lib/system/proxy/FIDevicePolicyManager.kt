package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of android.app.admin.IDevicePolicyManager in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("android.app.admin.IDevicePolicyManager")
class FIDevicePolicyManager : HookManager()
