/*
 * Gson model for one checkout discount; title, description and value may each be null.
 */
package com.zenvara.client.core.models.network.checkout.response

import com.google.gson.annotations.SerializedName

data class DiscountDto(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("value") val value: Int?
)
