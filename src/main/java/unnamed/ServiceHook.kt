package unnamed

import android.os.Bundle
import android.os.IBinder
import com.zenvolix.lib.abs.FHook
import com.zenvolix.lib.system.FSystemProvider
import com.zenvolix.lib.system.SwapData

/**
 * In a slot process: replaces the system services the box app reaches through ServiceManager with the
 * server's BinderProxy of each, so that the engine's hooks see the app's calls. Needs the generated stubs
 * (ServiceStubGenerator); where they can't be made, the services stay as they are.
 */
object ServiceHook : FHook {
    override fun setup() {
        if (runCatching { ServiceStubGenerator.classLoader.value }.isFailure) {
            FLog.w("ServiceHook", "no generated stubs: system services are not hooked")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cache = Reflector.on(Class.forName("android.os.ServiceManager")).field("sCache").get() as MutableMap<String, IBinder>
        val swaps = ArrayList<SwapData>()
        for ((name, binder) in synchronized(cache) { HashMap(cache) }) {
            val descriptor = binder.interfaceDescriptor ?: continue
            swaps.add(SwapData(binder, ClientBinder(binder), name, descriptor, descriptor))
        }
        val extras = Bundle()
        extras.putParcelableArrayList("fv_swap_list", swaps)
        val result = FSystemProvider.ProviderCaller.callProvider("fv_swap_list", extras) ?: return
        result.classLoader = SwapData::class.java.classLoader
        for (swap in result.getParcelableArrayList<SwapData>("fv_swap_list") ?: return) {
            synchronized(cache) { cache[swap.serviceName] = swap.realBinder }
        }
    }
}
