package com.zenvolix.lib.system.proxy.device

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of com.android.internal.telephony.ITelephony in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("com.android.internal.telephony.ITelephony")
class FITelephony : HookManager()
