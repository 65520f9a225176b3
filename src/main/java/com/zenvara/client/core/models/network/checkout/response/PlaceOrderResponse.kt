/*
 * Gson reads the reply to placing an order; its payload sits under "data".
 */
package com.zenvara.client.core.models.network.checkout.response

import com.google.gson.annotations.SerializedName

data class PlaceOrderResponse(
    @SerializedName("data") val data: Data
)
