/*
 * Specifies payment-gateway tokenization for Google Pay through Stripe; Gson's SerializedName
 * gives the colon-prefixed JSON keys.
 */
package com.zenvara.client.clean.data.entity.google_pay.request

import com.zenvara.client.app.App
import com.google.gson.annotations.SerializedName

data class GPTokenizationSpec(
    val type: String = "PAYMENT_GATEWAY",
    val parameters: Parameters = Parameters()
) {
    /**
     * The publishable key default is read from App.instance.envVars at each construction that
     * omits it.
     */
    data class Parameters(
        val gateway: String = "stripe",

        // Publishable key is taken from the app's current configuration
        @SerializedName("stripe:publishableKey")
        val publishableKey: String = App.instance.envVars.stripePk,

        @SerializedName("stripe:version")
        val version: String = "2019-12-20"
    )
}
