package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * ConnectivityChecker implementation that relies on registering a NetworkCallback.
 */
@SuppressLint("MissingPermission")
class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityChecker.ConnectivityListener
) : ConnectivityChecker {

    private val networkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyConnectivity(network, true)
        }

        override fun onLost(network: Network) {
            notifyConnectivity(network, false)
        }
    }

    init {
        // Registration happens in the constructor, so the listener can be called as soon as this
        // object exists; shutdown() undoes it.
        connectivityManager.registerNetworkCallback(
            NetworkRequest
                .Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * Update our connectivity state based on the provided [network] when it is [connected].
     */
    private fun notifyConnectivity(network: Network, connected: Boolean) {
        val connectedNetworks = connectivityManager.allNetworks.any {
            // The changed network may still be listed during onLost, or lack capabilities at
            // onAvailable, so its state comes from the callback flag rather than a query.
            if (it == network) return@any connected
            return@any connectivityManager.getNetworkCapabilities(it)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) ?: false
        }

        // Reports the overall state, not per network: losing one network while another still has
        // internet yields true.
        listener.onConnectivityChanged(connectedNetworks)
    }

    /**
     * @return true if there is at least one network with the [NetworkCapabilities.NET_CAPABILITY_INTERNET] capability, false otherwise
     */
    override fun isConnected(): Boolean {
        return connectivityManager.allNetworks.any {
            return@any connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    /**
     * Removes the NetworkCallback from the ConnectivityManager.
     */
    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
