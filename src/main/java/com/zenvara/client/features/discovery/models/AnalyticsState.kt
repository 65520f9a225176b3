/*
 * Closed set of analytics events; each case except None carries a banner title or restaurant name.
 */
package com.zenvara.client.features.discovery.models

sealed class AnalyticsState {
    object None : AnalyticsState()
    data class BannerClicked(val title: String) : AnalyticsState()
    data class BannerShown(val title: String) : AnalyticsState()
    data class CartClicked(val restaurantName: String) : AnalyticsState()
}
