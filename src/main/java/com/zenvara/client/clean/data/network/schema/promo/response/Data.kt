/*
 * Promo payload parsed by Gson, where amount and limit are integers, currency and type are raw
 * strings, and expiration date is nullable.
 */
package com.zenvara.client.clean.data.network.schema.promo.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("amount") val amount: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("type") val type: String,
    @SerializedName("limit") val limit: Int,
    @SerializedName("expiration_date") val expirationDate: String?,
)
