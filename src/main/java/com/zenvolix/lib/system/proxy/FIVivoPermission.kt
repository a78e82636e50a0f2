package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of vivo.app.security.IVivoPermissionService in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("vivo.app.security.IVivoPermissionService")
class FIVivoPermission : HookManager()
