package unnamed;

import com.zenvolix.lib.system.proxy.FVpnCommon;

/**
 * No methods of its own; the hooks of FVpnCommon serve the interface ClassMarker names.
 */
@ProxyTarget(FVpnCommon.class)
@ClassMarker("android.net.IVpnManager")
public final class VpnManagerHook extends HookManager {

}
