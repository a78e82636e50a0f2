package com.zenvolix.lib.client.proxy

import android.net.VpnService

/**
 * The VPN service a box app's VPN is established under: the system sees this host service as its owner.
 */
class ProxyVpnService : VpnService()
