/*
 * Gson-mapped promo payload with an integer amount and limit and currency and type strings; only
 * the expiration date is nullable.
 */
package com.zenvara.client.core.models.network.promo.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("expiration_date")
    val expirationDate: String?
)
