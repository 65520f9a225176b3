/*
 * Builds a discovery RestaurantItem from a RestaurantDto. Most fields are copied straight across.
 * Distance is computed against the latLng given at construction, badges are rebuilt as
 * RestaurantBadge, coordinates become a LatLng, and a PreparationTime is assembled from the
 * preparation and lag times.
 */
package com.zenvara.client.clean.data.repository.discovery.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.network.discovery.RestaurantDto
import com.zenvara.client.core.models.network.discovery.toDistance
import com.zenvara.client.core.models.network.discovery.toLatLng
import com.zenvara.client.core.models.restaurant.PreparationTime
import com.zenvara.client.core.models.restaurant.RestaurantBadge
import com.google.android.gms.maps.model.LatLng

/**
 * Convert [RestaurantDto] from FeedResponse to [RestaurantItem]
 */
internal class RestaurantItemConverter(private val latLng: LatLng) :
    Converter<RestaurantDto, RestaurantItem> {

    override fun convertInput(input: RestaurantDto): RestaurantItem {
        // The local names do not match the DTO fields they hold. ratingUrl carries image,
        // ratingNumber carries priceRating, and fullDescription carries category. The fields are
        // mapped back to the like-named RestaurantItem properties below.
        val restaurantId = input.id
        val name = input.title
        val ratingUrl = input.image
        val ratingNumber = input.priceRating
        val fullDescription = input.category
        val addressAvailTime = input.addressAvailTime

        // A null badge list stays null rather than becoming empty. Every converted badge starts
        // with isViewed false, whatever the server sent.
        val badges = input.badges?.map {
            RestaurantBadge(
                id = it.id,
                title = it.title,
                description = it.description,
                isType = it.isRestaurantType,
                color = it.color,
                textColor = it.textColor,
                isViewed = false,
            )
        }

        // Distance is null when the DTO has none. Otherwise it is derived relative to latLng, so
        // the same DTO gives different distances for different sort points.
        val distance = input.distance?.let { it.toDistance(latLng) }
        val estimatedTime = input.lagTime
        // lagTime feeds both this PreparationTime and the separate lagTime field of the result.
        val preparationTime = PreparationTime(input.preparationTime, input.lagTime)
        val address = input.coordinates?.let { it.toLatLng() }

        return RestaurantItem(
            id = restaurantId,
            title = name,
            image = ratingUrl,
            priceRating = ratingNumber,
            category = fullDescription,
            addressAvailTime = addressAvailTime,
            badges = badges,
            distance = distance,
            preparationTime = preparationTime,
            lagTime = estimatedTime,
            coordinates = address,
            isPaused = input.isPaused
        )
    }
}
