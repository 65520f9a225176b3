/*
 * Turns a feed API response into a UserFeed. It maps the promo, recent and personalized restaurant
 * lists through a single RestaurantItemConverter built from the constructor latLng, maps banners
 * with toBannerItem, and keeps the dietary-preferences banner as a SingleBannerItem. Section
 * positions from the response become a FeedType-to-position map through composeOrder. The
 * converter holds no state beyond latLng, so convertInput can be called repeatedly.
 */
package com.zenvara.client.clean.data.repository.discovery.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.discovery.FeedType
import com.zenvara.client.core.models.discovery.SingleBannerItem
import com.zenvara.client.core.models.discovery.UserFeed
import com.zenvara.client.core.models.network.discovery.FeedResponse
import com.zenvara.client.core.models.network.discovery.SectionOrder
import com.zenvara.client.core.models.network.discovery.toBannerItem
import com.google.android.gms.maps.model.LatLng

/**
 * Convert feed API response to [UserFeed]
 */
internal class FeedResponseConverter(val latLng: LatLng) :
    Converter<FeedResponse, UserFeed> {

    /**
     * One instance serves all three restaurant lists, so every item's distance is measured from
     * the same latLng given to this converter.
     */
    private val converter = RestaurantItemConverter(latLng)

    /**
     * Only non-null positions become entries. For example, recentPosition 2 with every other
     * position null yields a map holding just RECENT to 2. A FeedType absent from the map has no
     * position, rather than a default one.
     */
    private fun composeOrder(sectionOrder: SectionOrder): Map<FeedType, Int> = buildMap {
        sectionOrder.recentPosition?.let { put(FeedType.RECENT, it.toInt()) }
        sectionOrder.promoPosition?.let { put(FeedType.PROMO, it.toInt()) }
        sectionOrder.bannersPosition?.let { put(FeedType.CITY_BANNERS, it.toInt()) }
        sectionOrder.defaultRestaurantsPosition?.let { put(FeedType.ALL_RESTS, it.toInt()) }
        sectionOrder.personalizedRestaurantsPosition?.let { put(FeedType.FOR_YOU, it.toInt()) }
    }

    /**
     * Each absent list becomes an empty list and defaultRestaurants is always empty here, so callers never
     * see null lists; only dpOnboardingBanner can be null.
     */
    override fun convertInput(input: FeedResponse): UserFeed {
        val data = input.data
        return UserFeed(
            promoRestaurants = data.promoRestaurants?.map(converter::convertInput) ?: emptyList(),
            banners = data.banners?.map { it.toBannerItem() } ?: emptyList(),
            recentRestaurants = data.recentRestaurants?.map(converter::convertInput) ?: emptyList(),
            defaultRestaurants = emptyList(),
            personalizedRestaurants = data.personalizedRestaurants?.map(converter::convertInput)
                ?: emptyList(),
            dpOnboardingBanner = data.dietaryPrefsBanner
                ?.let { SingleBannerItem(position = it.position, image = it.image) },
            order = composeOrder(data.sectionOrder),
        )
    }
}
