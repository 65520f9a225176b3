/*
 * Tip part of an order request: value is read in the unit TipsType names.
 */
package com.zenvara.client.core.models.network.checkout.request

import com.google.gson.annotations.SerializedName

data class TipsDto(
    @SerializedName("type") val type: TipsType,
    @SerializedName("value") val value: Int
)
