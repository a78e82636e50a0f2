package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of com.android.internal.app.IAppOpsService in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("com.android.internal.app.IAppOpsService")
class FIAppOpsService : HookManager()
