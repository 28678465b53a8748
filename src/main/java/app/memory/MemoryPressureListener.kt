/*
 * Reacts to system memory and configuration callbacks and tracks network connectivity for a
 * CacheManager that it holds only weakly. Memory trims go to the manager's trimmer, and
 * connectivity changes update isConnected. Once the manager has been collected, any callback calls
 * unregister, which detaches from the context and from the network monitor only once. Every entry
 * point is synchronized on this instance, so state changes coming from system callbacks and from
 * the monitor do not interleave.
 */
package app.memory

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import app.cache.CacheManager
import app.config.SystemServices
import app.network.ConnectivityObserver
import app.network.FallbackConnectivityObserver
import app.network.NetworkMonitor
import java.lang.ref.WeakReference

class MemoryPressureListener(
    manager: CacheManager,
) : ComponentCallbacks2,
    ConnectivityObserver.Listener {
    /**
     * The reference is weak so this listener does not keep the manager alive, and a cleared
     * reference is the signal to unregister.
     */
    val owner: WeakReference<CacheManager> = WeakReference(manager)

    var networkMonitor: ConnectivityObserver? = null

    var isConnected: Boolean = true

    var shutdown = false

    var appContext: Context? = null

    @Synchronized
    fun registerNetworkCallback() {
        val host = owner.get() ?: run {
            unregister()
            return
        }
        if (networkMonitor != null) return

        networkMonitor =
            if (host.config.observeNetwork) {
                val context = host.context
                val connectivityManager =
                    SystemServices.ServiceLookup
                        .getSystemService(context, ConnectivityManager::class.java)

                // A real monitor is built only when the service exists and the permission check
                // returns 0. If either condition fails, or if construction throws, a fallback
                // observer is used instead.
                if (connectivityManager != null &&
                    SystemServices
                        .checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == 0
                ) {
                    try {
                        NetworkMonitor(
                            connectivityManager = connectivityManager,
                            listener = this,
                        )
                    } catch (e: Exception) {
                        FallbackConnectivityObserver(1)
                    }
                } else {
                    FallbackConnectivityObserver(1)
                }
            } else {
                FallbackConnectivityObserver(1)
            }

        isConnected = networkMonitor?.isConnected == true
    }

    @Synchronized
    override fun onConnectivityChanged(connected: Boolean) {
        owner.get()
            ?: run {
                unregister()
                return
            }
        isConnected = connected
    }

    @Synchronized
    fun unregister() {
        // Makes unregister idempotent, because several callbacks may each find the owner gone.
        if (shutdown) return
        shutdown = true
        appContext?.unregisterComponentCallbacks(this)
        networkMonitor?.shutdown()
        owner.clear()
    }

    @Synchronized
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (owner.get() == null) unregister()
    }

    @Synchronized
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val host = owner.get() ?: run {
            unregister(); return
        }
        host.trimmer?.value?.trim(level)
    }
}
