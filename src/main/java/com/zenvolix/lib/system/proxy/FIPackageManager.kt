package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of android.content.pm.IPackageManager in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("android.content.pm.IPackageManager")
class FIPackageManager : HookManager()
