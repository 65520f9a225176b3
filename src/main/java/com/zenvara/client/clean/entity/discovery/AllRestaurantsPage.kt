/*
 * Holds one page of restaurant items with a separate integer total.
 */
package com.zenvara.client.clean.entity.discovery

data class AllRestaurantsPage(
    val items: List<RestaurantItem>,
    val total: Int
)
