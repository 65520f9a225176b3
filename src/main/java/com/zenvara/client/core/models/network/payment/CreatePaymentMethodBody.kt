/*
 * Gson-serialized pair of a payment method type string and its token.
 */
package com.zenvara.client.core.models.network.payment

import com.google.gson.annotations.SerializedName

data class CreatePaymentMethodBody(
    @SerializedName("type")
    val type: String,
    @SerializedName("token")
    val token: String
)
