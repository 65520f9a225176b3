/*
 * Models the gateway tokenization specification that a Google Pay payment request carries.
 */
package com.zenvara.client.core.models.google_pay.request

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the transient publishableKey, so it is serialized only inside the default Parameters,
 * under the prefixed key name.
 */
data class GPTokenizationSpec(
    val type: String ="PAYMENT_GATEWAY",

    @Transient
    val publishableKey:String,
    val parameters: Parameters= Parameters(
        publishableKey =publishableKey
    )
) {
    data class Parameters(
        val gateway :String="stripe",
        @SerializedName("stripe:publishableKey")
        val publishableKey:String,
        @SerializedName("stripe:version")
        val version:String="2019-12-20"
    )
}
