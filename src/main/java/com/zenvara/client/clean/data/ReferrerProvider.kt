/*
 * Reads the install referrer once and exposes it as a cold flow that emits at most one map, built
 * by parseQuery from the referrer string, and then completes. Each collection builds a fresh
 * client into the shared client field, registers a listener and connects. The listener decides
 * whether to send a value and then closes the channel, which lets awaitClose end the connection.
 */
package com.zenvara.client.clean.data

import android.content.Context
import android.os.DeadObjectException
import com.zenvara.client.ext.parseQuery
import com.zenvara.client.utils.CrashReporting
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

object ReferrerProvider {

    /**
     * Reassigned on every collection; the listener reads it back when setup finishes.
     */
    private lateinit var client: InstallReferrerClient

    private fun prepareClient(context: Context) {
        client = InstallReferrerClient.newBuilder(context).build()
    }

    fun startAsFlow(context: Context) = callbackFlow {
        prepareClient(context)
        val callback = object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    // Codes not listed here match no branch, so the flow stays open until
                    // disconnect or cancellation.
                    FEATURE_NOT_SUPPORTED, SERVICE_UNAVAILABLE -> channel.close()
                    OK -> try {
                        val response = client.installReferrer
                        trySend(response.installReferrer.parseQuery())
                    } catch (e: DeadObjectException) {
                        // A dead service process ends the flow with no value sent.
                        CrashReporting.recordError(e)
                    } finally {
                        channel.close()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                channel.close()
            }
        }
        client.startConnection(callback)
        // Suspends until a callback closes the channel or the collector cancels, then calls
        // client.endConnection().
        awaitClose { client.endConnection() }
    }
}
