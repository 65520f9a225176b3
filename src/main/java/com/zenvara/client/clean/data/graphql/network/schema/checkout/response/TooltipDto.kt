/*
 * Gson model of a tooltip: a kind read from its JSON name, plus message text.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout.response

import com.google.gson.annotations.SerializedName

data class TooltipDto(
    @SerializedName("type") val type: TooltipTypeDto,
    @SerializedName("message") val message: String,
)
