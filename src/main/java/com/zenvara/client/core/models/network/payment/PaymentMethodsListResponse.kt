/*
 * Envelope holding a list of payment methods under the JSON data key.
 */
package com.zenvara.client.core.models.network.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethodsListResponse(
    @SerializedName("data")
    val data: List<PaymentMethodData>
)
