/*
 * Builds a RestaurantDistance from a DistanceDto; the coordinate is optional and defaults to null.
 */
package com.zenvara.client.core.models.network.discovery

import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.google.android.gms.maps.model.LatLng

fun DistanceDto.toDistance(latLng: LatLng? = null): RestaurantDistance =
    RestaurantDistance(minutes, foots, meters, latLng)
