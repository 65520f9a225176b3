/*
 * Gson reads order types from the strings dine-in, pickup and counter, and each maps onto the
 * checkout OrderType.
 */
package com.zenvara.client.core.models.network.restaurant

import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.google.gson.annotations.SerializedName

enum class OrderTypeDto {
    @SerializedName("dine-in") DINE_IN,
    @SerializedName("pickup") PICKUP,

    @SerializedName("counter") COUNTER,
    ;

    /**
     * The when is exhaustive, so a new constant will not compile until mapped.
     */
    fun toOrderType() = when (this) {
        PICKUP -> OrderType.PICKUP
        DINE_IN -> OrderType.DINE_IN
        COUNTER -> OrderType.COUNTER
    }
}
