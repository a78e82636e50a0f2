// Mirror of com.android.internal.net.VpnConfig (instance members).
package com.zenvolix.mirror.com.android.internal.net;

import java.util.List;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("com.android.internal.net.VpnConfig")
public interface VpnConfigContext {
    /**
     * Writes user, the package the VPN config belongs to.
     */
    void _set_user(String value);

    /**
     * The packages the VPN is limited to.
     */
    @BField
    List<String> allowedApplications();

    /**
     * The packages excluded from the VPN.
     */
    @BField
    List<String> disallowedApplications();
}
