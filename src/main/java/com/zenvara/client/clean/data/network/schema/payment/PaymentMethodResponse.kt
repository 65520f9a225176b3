/*
 * Payment methods nested under the "data" key.
 */
package com.zenvara.client.clean.data.network.schema.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(
    @SerializedName("data") val data: Data,
) {
    /**
     * Cards arrive as full objects, external methods only as strings.
     */
    data class Data(
        @SerializedName("cards") val cards: List<CardInfoDto>,
        @SerializedName("external") val external: List<String>,
    )
}
