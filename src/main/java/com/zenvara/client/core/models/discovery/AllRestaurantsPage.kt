package com.zenvara.client.core.models.discovery

/**
 * Keeps both [total] count and [items] together.
 */
data class AllRestaurantsPage(
	val items: List<RestaurantItem>,
	val total: Int
)
