/*
 * Gson model of a checkout discount; every field is nullable, so any JSON key may be missing.
 */
package com.zenvara.client.clean.data.network.schema.checkout.response

import com.google.gson.annotations.SerializedName

data class DiscountDto(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("value") val value: Int?
)
