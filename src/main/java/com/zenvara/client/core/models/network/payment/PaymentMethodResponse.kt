/*
 * Envelope holding a single payment method under the JSON data key.
 */
package com.zenvara.client.core.models.network.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(
    @SerializedName("data")
    val data: PaymentMethodData
)
