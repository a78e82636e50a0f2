package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of android.view.autofill.IAutoFillManager in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("android.view.autofill.IAutoFillManager")
class FIAutoFillManager : HookManager()
