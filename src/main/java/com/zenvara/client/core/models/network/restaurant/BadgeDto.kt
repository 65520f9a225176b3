/*
 * Holds one badge as Gson reads it from JSON; only description may be absent, and both colors stay
 * raw strings.
 */
package com.zenvara.client.core.models.network.restaurant

import com.google.gson.annotations.SerializedName

data class BadgeDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("is_restaurant_type") val isRestaurantType: Boolean,
    @SerializedName("color") val color: String,
    @SerializedName("text_color") val textColor: String,
)
