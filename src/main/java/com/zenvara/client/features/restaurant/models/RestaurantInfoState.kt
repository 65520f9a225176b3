/*
 * Groups restaurant info, menu availability, Yelp data and two map flags, each defaulting to false
 * or null.
 */
package com.zenvara.client.features.restaurant.models

import com.zenvara.client.core.models.yelp.YelpInfo

data class RestaurantInfoState(
    val initMap: Boolean = false,
    val showMap: Boolean = false,
    val info: RestaurantInfo? = null,
    val menuAvailability: MenuAvailability? = null,
    val yelpInfo: YelpInfo? = null
)
