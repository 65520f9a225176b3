/*
 * Enum of tooltip kinds. Gson maps each JSON string to a constant through @SerializedName, and
 * toString returns that same string.
 */
package com.zenvara.client.clean.data.graphql.network.schema.checkout.response

import com.google.gson.annotations.SerializedName

enum class TooltipTypeDto(val jsonName: String) {
    @SerializedName("max_discount")
    MAX_DISCOUNT("max_discount"),

    @SerializedName("min_check")
    MIN_CHECK("min_check");

    override fun toString() = jsonName
}
