/*
 * Groups a feed's restaurant lists and banners, with an optional onboarding banner and an Int for
 * each FeedType key.
 */
package com.zenvara.client.core.models.discovery

data class UserFeed(
    val promoRestaurants: List<RestaurantItem>,
    val banners: List<BannerItem>,
    val recentRestaurants: List<RestaurantItem>,
    val defaultRestaurants: List<RestaurantItem>,
    val personalizedRestaurants: List<RestaurantItem>,
    val dpOnboardingBanner: SingleBannerItem?,
    val order: Map<FeedType, Int>
)
