package unnamed;

import com.zenvolix.lib.system.proxy.FVpnCommon;

/**
 * No methods of its own; the two annotations name the target class and interface.
 */
@HookTarget(FVpnCommon.class)
@TargetInterface("android.net.IVpnManager")
public final class VpnManagerHook extends HookManager {

}
