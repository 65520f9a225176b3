/*
 * Order modes with their JSON names.
 */
package com.zenvara.client.clean.data.network.schema.checkout.request

import com.google.gson.annotations.SerializedName

enum class OrderType(val jsonName: String) {
    @SerializedName("dine-in") DINE_IN("dine-in"),
    @SerializedName("pickup") PICKUP("pickup"),
    @SerializedName("counter") COUNTER("counter");

    /**
     * COUNTER and DINE_IN both map to PICKUP, and only PICKUP maps to DINE_IN.
     */
    fun opposite() = if (this == PICKUP) DINE_IN else PICKUP

    /**
     * Returns the same name Gson writes, for example "dine-in".
     */
    override fun toString() = jsonName
}
