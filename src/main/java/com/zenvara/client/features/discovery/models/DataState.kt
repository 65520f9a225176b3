/*
 * Closed set of data states: Initial with no data, Feed pairing a user feed with restaurants, or
 * Search holding restaurants alone.
 */
package com.zenvara.client.features.discovery.models

import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.discovery.UserFeed

sealed class  DataState {
    data object Initial : DataState()
    data class Feed(val feed: UserFeed, val restaurants: List<RestaurantItem>) : DataState()
    data class Search(val restaurants: List<RestaurantItem>) : DataState()
}
