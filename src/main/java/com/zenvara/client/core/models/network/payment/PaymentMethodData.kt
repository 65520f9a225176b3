/*
 * Gson model of one payment method: a type string, its untyped external_data JSON object, and an
 * optional default flag.
 */
package com.zenvara.client.core.models.network.payment

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class PaymentMethodData(
    @SerializedName("type")
    val type: String,
    @SerializedName("external_data")
    val externalData: JsonObject,
    @SerializedName("is_default")
    val isDefault: Boolean?
)
