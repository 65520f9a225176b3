/*
 * Tip sent at checkout: an integer value qualified by a TipsType.
 */
package com.zenvara.client.clean.data.network.schema.checkout.request

import com.google.gson.annotations.SerializedName

data class TipsDto(
    @SerializedName("type") val type: TipsType,
    @SerializedName("value") val value: Int
)
