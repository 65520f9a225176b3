/*
 * Pairs an optional restaurant with its optional distance, and both default to null.
 */
package com.zenvara.client.features.checkout.models

import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance

data class RestaurantState(
    val restaurant: Restaurant? = null,
    val distance: RestaurantDistance? = null,
)
