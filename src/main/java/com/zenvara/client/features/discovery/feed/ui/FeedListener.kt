/*
 * Callbacks through which the discovery feed UI hands clicks, search actions, the restaurants to
 * put on the map and camera updates to the screen that hosts the feed.
 */
package com.zenvara.client.features.discovery.feed.ui

import com.zenvara.client.core.models.discovery.RestaurantItem
import com.google.android.gms.maps.CameraUpdate

interface FeedListener {
    fun setupMapRestaurants(restaurants: List<RestaurantItem>)

    fun openDrawer()

    fun onLocationClick()

    fun onRestaurantClickFeed(restaurant: RestaurantItem)

    fun onRestaurantClickCarousel(restaurant: RestaurantItem)

    fun onSearchClick()

    fun resetSearch()

    fun showNoResults(isLoading: Boolean, showNoResults: Boolean)

    fun onDealsClick()

    fun onDpBannerClick()

    fun onForYouClick()

    fun onOpenNowClick()

    fun onFiltersClick()

    fun cameraUpdate(cameraUpdate: CameraUpdate)
}
