/*
 * Groups a discovery feed's nullable restaurant lists and banners with an integer for each
 * FeedType in order.
 */
package com.zenvara.client.clean.entity.discovery

data class UserFeed(
    val promoRestaurants: List<RestaurantItem>?,
    val banners: List<BannerItem>?,
    val recentRestaurants: List<RestaurantItem>?,
    val defaultRestaurants: List<RestaurantItem>?,
    val personalizedRestaurants: List<RestaurantItem>?,
    val dpOnboardingBanner: SingleBannerItem?,
    val order: Map<FeedType, Int>
)
