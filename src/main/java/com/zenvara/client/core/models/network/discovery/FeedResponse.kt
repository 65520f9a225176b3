/*
 * Gson model of the discovery feed response, with every section nested under a top-level data
 * object.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class FeedResponse(
    @SerializedName("data") val data: Data,
) {
    /**
     * Restaurant lists and banners are nullable, so a missing key yields null; keys differ from
     * property names, for example for_you fills personalizedRestaurants.
     */
    data class Data(
        @SerializedName("promo") val promoRestaurants : List<RestaurantDto>?,
        @SerializedName("banners") val banners : List<BannerDto>?,
        @SerializedName("recent") val recentRestaurants : List<RestaurantDto>?,
        @SerializedName("restaurants") val defaultRestaurants : List<RestaurantDto>?,
        @SerializedName("questionnaire_banner") val dietaryPrefsBanner : SingleBannerDto?,
        @SerializedName("section_order") val sectionOrder : SectionOrder,
        @SerializedName("for_you") val personalizedRestaurants : List<RestaurantDto>?,
    )
}
