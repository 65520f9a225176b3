/*
 * Holds payment card details from JSON; all three fields are nullable, so any key may be missing.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

data class PaymentDto(
        @SerializedName("id") val id: String?,
        @SerializedName("card_brand") val cardBrand: CardBrandDto?,
        @SerializedName("card_mask") val cardMask: String?
)
