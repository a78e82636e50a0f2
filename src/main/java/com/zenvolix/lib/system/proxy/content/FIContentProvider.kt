package com.zenvolix.lib.system.proxy.content

import android.content.pm.ProviderInfo
import android.os.IBinder
import com.zenvolix.lib.FCore
import unnamed.ClientBinder
import unnamed.HostUidFixingHandler
import unnamed.Reflector

/**
 * Content providers as box apps reach them: calls go through a HostUidFixingHandler, so that the attribution a
 * box app sends names the host.
 */
object FIContentProvider {
    @JvmStatic
    fun getProxy(provider: IBinder, info: ProviderInfo, system: Boolean): IBinder =
        ClientBinder(provider, "android.content.IContentProvider", provider.interfaceDescriptor, HostUidFixingHandler())

    /** The name a generated provider stub gives itself. */
    @JvmStatic
    fun getProviderName(stub: Any): String = stub.javaClass.name

    /** Makes an AttributionSource name the host: its uid and package. */
    @JvmStatic
    fun fixAttributionSourceState(source: Any, uid: Int) {
        val state = Reflector.with(source).field("mAttributionSourceState").get() as android.content.AttributionSourceState
        state.uid = uid
        state.packageName = FCore.getHostPkg()
    }
}
