/*
 * Gson-mapped restaurant entry from discovery responses, plus an extension that turns its
 * coordinate DTO into a map LatLng.
 */
package com.zenvara.client.core.models.network.discovery

import com.zenvara.client.core.models.network.restaurant.BadgeDto
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class RestaurantDto(
	@SerializedName("id") val id: Int,
	@SerializedName("category") val category: String,
	@SerializedName("distance") val distance: DistanceDto?,
	@SerializedName("lag_time") val lagTime: Int,
	@SerializedName("prep_time") val preparationTime: Int,
	@SerializedName("price_rating") val priceRating: Int,
	@SerializedName("image") val image: String,
	@SerializedName("title") val title: String,
	@SerializedName("badges") val badges: List<BadgeDto>?,
	@SerializedName("address_avail_time") val addressAvailTime: String?,
	@SerializedName("coordinates") val coordinates: CoordinatesDto?,
	@SerializedName("is_paused") val isPaused: Boolean,
)

/**
 * Both lat and lon are forced non-null, so a CoordinatesDto missing either throws
 * NullPointerException; coordinates on RestaurantDto is itself nullable and must be checked first.
 */
fun CoordinatesDto.toLatLng() = LatLng(lat!!, lon!!)
