/*
 * Wraps request cancellation; fromCall adapts a Retrofit Call so that cancel() forwards to
 * Call.cancel.
 */
package com.zenvara.client.legacy.network

import retrofit2.Call

interface Cancellable {
    fun cancel()

    companion object {
        fun fromCall(call: Call<*>): Cancellable {
            return object : Cancellable {
                override fun cancel() {
                    call.cancel()
                }
            }
        }
    }
}
