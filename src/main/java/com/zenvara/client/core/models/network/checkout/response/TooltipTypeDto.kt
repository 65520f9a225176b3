/*
 * Lists the tooltip kinds a checkout response can name; Gson matches the SerializedName strings,
 * and toString returns the same string.
 */
package com.zenvara.client.core.models.network.checkout.response

import com.google.gson.annotations.SerializedName

enum class TooltipTypeDto(private val jsonName: String) {
    @SerializedName("max_discount")
    MAX_DISCOUNT("max_discount"),

    @SerializedName("min_check")
    MIN_CHECK("min_check");

    override fun toString(): String = jsonName
}
