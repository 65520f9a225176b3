/*
 * Describes the restaurant-details JSON response so Gson can build Kotlin objects from it. The
 * payload sits under a top-level "data" key, and each field of the nested Data class binds to the
 * snake_case key named in its @SerializedName instead of to its Kotlin name.
 */
package com.zenvara.client.core.models.network.restaurant

import com.google.gson.annotations.SerializedName

/**
 * An envelope with one field; callers read the restaurant through data.
 */
data class RestaurantInfoResponse(
    @SerializedName("data") val data: Data
) {
    /**
     * Some Kotlin names differ from their keys, such as yelp for yelp_url and dayOffs for
     * week_day_offs. Gson converts the keys of the min_order and tips objects to OrderTypeDto,
     * which pairs each order type with its minimum or its tip range. images is the only var, so it
     * can be replaced after parsing.
     */
    data class Data(
        @SerializedName("id") val id: Int,
        @SerializedName("slug") val slug: String,
        @SerializedName("title") val title: String,
        @SerializedName("price_rating") val priceRating: Float,
        @SerializedName("categories") val categories: List<CategoryDto>,
        @SerializedName("neighbourhood") val neighbourhood: NeighbourhoodDto,
        @SerializedName("lat") val lat: Double,
        @SerializedName("lng") val lng: Double,
        @SerializedName("yelp_url") val yelp: String?,
        @SerializedName("address") val address: String,
        @SerializedName("phone") val phone: String,
        @SerializedName("restaurant_type") val restaurantType: Int,
        @SerializedName("prep_time") val preparationTime: Int?,
        @SerializedName("lag_time") val lagTime: Int?,
        @SerializedName("type") val type: List<OrderTypeDto>,
        @SerializedName("min_order") val minOrder: Map<OrderTypeDto, Int>,
        @SerializedName("tips") val tips: Map<OrderTypeDto, TipsInfoDto>,
        @SerializedName("description") val description: String?,
        @SerializedName("badges") val badges: List<BadgeDto>?,
        @SerializedName("images") var images: ImagesContainerDto?,
        @SerializedName("tz_offset") val tzOffset: String,
        @SerializedName("detailed_address") val detailedAddress: String?,
        @SerializedName("week_day_offs") val dayOffs: List<String>,
        @SerializedName("discount") val discount: Int?,
        @SerializedName("distance") val distance: DistanceDto?,
        @SerializedName("has_order_note_support") val hasOrderNoteSupport: Boolean?,
        @SerializedName("product_note_max_length") val productNoteMaxLength: Int?,
        @SerializedName("is_paused") val isPaused: Boolean,
    )
}
