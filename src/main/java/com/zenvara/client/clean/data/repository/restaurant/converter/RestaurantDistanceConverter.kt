/*
 * Copies minutes, feet and meters from a distance response into RestaurantDistance. It attaches
 * the coordinates given at construction, which may be null.
 */
package com.zenvara.client.clean.data.repository.restaurant.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.restaurant.DistanceDto
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.google.android.gms.maps.model.LatLng

class RestaurantDistanceConverter(private val latLng: LatLng?) : Converter<DistanceDto, RestaurantDistance> {
    override fun convertInput(input: DistanceDto): RestaurantDistance {
        val minutes = input.data.minutes
        val meters = input.data.meters
        val foots = input.data.foots

        // Argument order is minutes, feet, meters, then coordinates. Feet come before meters here,
        // unlike the reading order above.
        return RestaurantDistance(minutes, foots, meters, latLng)
    }
}
