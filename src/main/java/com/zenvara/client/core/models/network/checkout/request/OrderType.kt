/*
 * Order kinds whose JSON name serves both Gson serialization and toString.
 */
package com.zenvara.client.core.models.network.checkout.request

import com.google.gson.annotations.SerializedName

enum class OrderType(val jsonName: String) {

    @SerializedName("dine-in")
    DINE_IN("dine-in"),

    @SerializedName("pickup")
    PICKUP("pickup"),

    @SerializedName("counter")
    COUNTER("counter");

    /**
     * Only PICKUP maps to DINE_IN; both DINE_IN and COUNTER map to PICKUP.
     */
    fun opposite(): OrderType = if (this == PICKUP) DINE_IN else PICKUP

    override fun toString(): String = jsonName
}
