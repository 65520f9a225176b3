/*
 * Answers connectivity queries from Android's ConnectivityManager. Below API 29 it asks on each
 * call whether the active network is connected. From API 29 it keeps a list of internet-capable
 * networks, updated by a callback registered once at construction, and reports online while that
 * list is non-empty.
 */
package com.zenvara.client.clean.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

class NetworkManagerImpl(private val context: Context) : NetworkManager {

    private val networks = mutableListOf<Network>().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If the system service is missing, no callback is registered and isOnline reports
            // offline on API 29 and above.
            getManager()?.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        add(network)
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        remove(network)
                    }

                    // Drops every tracked network, whereas onLost removes only the one reported.
                    override fun onUnavailable() {
                        super.onUnavailable()
                        clear()
                    }
                },
            )
        }
    }

    private fun getManager() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)

    override fun isOnline(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getManager()?.activeNetworkInfo?.isConnected ?: false
        } else {
            networks.isNotEmpty()
        }
    }
}
