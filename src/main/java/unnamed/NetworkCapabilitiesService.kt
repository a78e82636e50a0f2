package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService

/**
 * 网络能力相关系统服务
 *
 * 监听网络变化广播，缓存每个网络的 NetworkCapabilities
 */
object NetworkCapabilitiesService : ISystemService {

    private val connectivityReceiver = ConnectivityReceiver()

    class ConnectivityReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Locks on the service object so broadcasts delivered together don't write the HashMap
            // at the same time.
            synchronized(NetworkCapabilitiesService) {
                try {
                    val cm = FCore.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    for (network in cm.allNetworks) {
                        // Networks that report no capabilities are skipped and keep any earlier
                        // entry.
                        val nc: NetworkCapabilities = cm.getNetworkCapabilities(network)
                            ?: continue
                        // Entries are overwritten per network and never cleared here.
                        capabilitiesCache[network] = nc
                    }
                } catch (t: Throwable) {
                    Logger3.e("FConnectivityManagerService", "reload error.", t)
                }
            }
        }
    }

    private val capabilitiesCache = HashMap<Network, NetworkCapabilities>()

    /** The capabilities last seen for the network, or null. */
    fun getNetworkCapabilities(network: Network?): NetworkCapabilities? = synchronized(this) { capabilitiesCache[network] }

    override fun systemReady() {
        // 这里只需要注册，就可以使监听生效
        FCore.context.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    override fun systemStarted() {

    }
}
