/*
 * Maps a restaurant network response into the Restaurant model. Optional fields get fixed
 * defaults, and each badge is marked with its viewed state from the badge provider. The provider
 * is queried once per badge while converting, so the flag reflects storage at that moment. The
 * Yelp link is kept only as its last path segment, and only when the host ends with yelp.com.
 */
package com.zenvara.client.clean.data.repository.restaurant.converter

import android.net.Uri
import com.zenvara.client.clean.data.repository.restaurant.BadgePropertiesProvider
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.restaurant.RestaurantInfoResponse
import com.zenvara.client.core.models.network.restaurant.toImagesContainer
import com.zenvara.client.core.models.restaurant.PreparationTime
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantBadge
import com.google.android.gms.maps.model.LatLng

class RestaurantConverter(
    private val badgeProperties: BadgePropertiesProvider
) : Converter<RestaurantInfoResponse, Restaurant> {
    override fun convertInput(input: RestaurantInfoResponse): Restaurant {
        val id = input.data.id
        val slug = input.data.slug
        val title = input.data.title
        val priceRating = input.data.priceRating
        val timezonOffset = input.data.tzOffset
        val categories = input.data.categories.map { it.title }
        val neighbourhood = input.data.neighbourhood.title
        val latLng = LatLng(input.data.lat, input.data.lng)
        val yelpId = parseYelpUrl(input.data.yelp)
        // A preparation time is built only when the response has one, and inside it a missing
        // lagTime becomes 0. The separate lagTime field below keeps the raw value, which may be
        // null.
        val preparationTime = input.data.preparationTime?.let {
            PreparationTime(it.toInt(), input.data.lagTime ?: 0)
        }
        val lagTime = input.data.lagTime
        val address = input.data.address
        val phone = input.data.phone
        val description = input.data.description
        val imagesContainer = input.data.images.toImagesContainer()
        // A null badge list in the response stays null and does not become an empty list.
        val badges = input.data.badges?.map { badgeDto ->
            RestaurantBadge(
                id = badgeDto.id,
                title = badgeDto.title,
                description = badgeDto.description,
                isType = badgeDto.isRestaurantType,
                color = badgeDto.color,
                textColor = badgeDto.textColor,
                isViewed = badgeProperties.isViewed(badgeDto.id)
            )
        }
        val orderTypes = input.data.type.map { it.toOrderType() }
        // Keys are turned into order types by mapKeys. If two keys map to the same type, the later
        // entry wins.
        val minOrders = input.data.minOrder.mapKeys { it.key.toOrderType() }
        // Tips go through the same key conversion, and each value is then converted to tips info.
        val tips = input.data.tips.mapKeys { it.key.toOrderType() }.mapValues { it.value.toTipsInfo() }
        val detailedAddress = input.data.detailedAddress
        val dayOffs = input.data.dayOffs
        // Missing values get defaults: discount becomes 0, note support becomes true and note
        // length becomes 300.
        val discount = input.data.discount ?: 0
        val hasProductNoteSupport = input.data.hasOrderNoteSupport ?: true
        val maxProductNoteLength = input.data.productNoteMaxLength ?: 300
        val isPaused = input.data.isPaused
        return Restaurant(
            id = id,
            slug = slug,
            title = title,
            priceRating = priceRating,
            tzOffset = timezonOffset,
            categories = categories,
            neighbourhood = neighbourhood,
            latLng = latLng,
            yelpId = yelpId,
            address = address,
            phone = phone,
            description = description,
            images = imagesContainer,
            badges = badges,
            type = orderTypes,
            minOrder = minOrders,
            tips = tips,
            preparationTime = preparationTime,
            lagTime = lagTime,
            detailedAddress = detailedAddress,
            dayOffs = dayOffs,
            discount = discount,
            hasOrderNoteSupport = hasProductNoteSupport,
            productNoteMaxLength = maxProductNoteLength,
            isPaused = isPaused
        )
    }

    /**
     * Null or empty input returns null before any parsing.
     */
    private fun parseYelpUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        return when {
            uri.host?.endsWith("yelp.com", ignoreCase = true) == true -> uri.lastPathSegment
            else -> null
        }
    }
}
