/*
 * Envelope whose "data" key holds exactly one card.
 */
package com.zenvara.client.clean.data.network.schema.payment

import com.google.gson.annotations.SerializedName

data class CardInfoResponse(
    @SerializedName("data") val data: CardInfoDto
)
