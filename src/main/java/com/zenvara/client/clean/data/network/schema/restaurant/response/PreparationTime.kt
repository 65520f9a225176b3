/*
 * Gson maps this preparation time range from whole-number min and max fields.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.google.gson.annotations.SerializedName

data class PreparationTime(
    @SerializedName("min")
    val min: Int,
    @SerializedName("max")
    val max: Int
)
