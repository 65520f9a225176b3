/*
 * Gson-mapped request body that sends a promo code with an optional device token.
 */
package com.zenvara.client.core.models.network.promo.request

import com.google.gson.annotations.SerializedName

data class PromoCodeRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("device_token")
    val deviceToken: String?
)
