/*
 * Body carrying a promo code string plus an optional device token.
 */
package com.zenvara.client.clean.data.network.schema.promo.request

import com.google.gson.annotations.SerializedName

data class PromoCodeRequest(
    @SerializedName("code") val code: String,
    @SerializedName("device_token") val deviceToken: String?,
)
