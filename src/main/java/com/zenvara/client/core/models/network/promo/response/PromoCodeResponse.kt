/*
 * Gson reads a promo code reply; its payload sits under "data".
 */
package com.zenvara.client.core.models.network.promo.response

import com.google.gson.annotations.SerializedName

data class PromoCodeResponse(
    @SerializedName("data")
    val data: Data
)
