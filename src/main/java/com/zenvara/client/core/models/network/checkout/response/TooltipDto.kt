/*
 * Holds a checkout tooltip parsed from JSON: its TooltipTypeDto kind and the text to show.
 */
package com.zenvara.client.core.models.network.checkout.response

import com.google.gson.annotations.SerializedName

data class TooltipDto(
    @SerializedName("type")
    val type: TooltipTypeDto,
    @SerializedName("message")
    val message: String
)
