package com.zenvara.client.app

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * Android tells a network callback at once about the networks that already match its request;
 * Robolectric only records the callback. This shadow, named in robolectric.properties, passes
 * the active network to onAvailable when a callback is registered, as Android does, so the app's
 * NetworkManagerImpl sees the connection the host has. (The two-argument form calls this one.)
 */
@Implements(ConnectivityManager::class)
class NetworkCallbacksShadow : ShadowConnectivityManager() {

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        activeNetwork?.let { callback.onAvailable(it) }
    }
}
