/*
 * Declares callbacks for getting directions to a map point and showing a restaurant's details.
 */
package com.zenvara.client.features.checkout.ui

import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.google.android.gms.maps.model.LatLng

interface RestaurantListener {
    fun getDirections(latLng: LatLng)
    /**
     * distance is nullable, so implementations must handle its absence.
     */
    fun showInfo(restaurant: Restaurant,distance: RestaurantDistance?)
}
