package com.zenvolix.lib.system.proxy

import unnamed.ClassMarker
import unnamed.HookManager

/**
 * Hooks of android.bluetooth.IBluetoothManager in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("android.bluetooth.IBluetoothManager")
class FIBluetoothManager : HookManager()
