/*
 * Gson maps this badge from a restaurant response: a title, an optional description, a
 * restaurant-type flag and two colour strings.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.google.gson.annotations.SerializedName

/**
 * Only description is declared nullable; every other field is non-null.
 */
data class BadgeDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("is_restaurant_type")
    val isRestaurantType: Boolean,
    @SerializedName("color")
    val color: String,
    @SerializedName("text_color")
    val textColor: String
)
