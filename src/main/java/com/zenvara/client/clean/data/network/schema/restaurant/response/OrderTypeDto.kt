/*
 * Maps each order-type string of a restaurant response to the matching OrderType constant used by
 * checkout requests.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.google.gson.annotations.SerializedName

enum class OrderTypeDto {
    /**
     * Gson reads and writes these names, so the hyphenated dine-in must stay in the annotation.
     */
    @SerializedName("dine-in")
    DINE_IN,

    @SerializedName("pickup")
    PICKUP,

    @SerializedName("counter")
    COUNTER;

    fun toOrderType(): OrderType {
        // Because this when covers every constant, adding one will not compile until it is mapped
        // here.
        return when (this) {
            PICKUP -> OrderType.PICKUP
            DINE_IN -> OrderType.DINE_IN
            COUNTER -> OrderType.COUNTER
        }
    }
}
