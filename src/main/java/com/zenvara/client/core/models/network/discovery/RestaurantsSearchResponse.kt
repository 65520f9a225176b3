/*
 * Gson-mapped restaurant search result holding the returned restaurants and a separately reported
 * total_count.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class RestaurantsSearchResponse(
	@SerializedName("data")
	val data: List<RestaurantDto>,

	@SerializedName("total_count")
	val totalCount: Int,
)
