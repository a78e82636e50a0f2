package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of android.content.IContentService in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("android.content.IContentService")
class FIContentService : HookManager()
