package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of com.android.internal.view.IInputMethodManager in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("com.android.internal.view.IInputMethodManager")
class FIInputMethodManager : HookManager()
