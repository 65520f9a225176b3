/*
 * Orders restaurants by distance in meters to a reference restaurant, nearest first. Every
 * compared item and the reference must have coordinates, or the !! throws NullPointerException.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.core.ext.distanceMeters
import com.zenvara.client.core.models.discovery.RestaurantItem

class RestaurantDistanceComparator(
    private val restaurant: RestaurantItem
) : Comparator<RestaurantItem> {

    override fun compare(
        itemA: RestaurantItem,
        itemB: RestaurantItem
    ): Int {
        val distanceToA = distanceMeters(
            itemA.coordinates!!,
            restaurant.coordinates!!
        )

        val distanceToB = distanceMeters(
            itemB.coordinates!!,
            restaurant.coordinates!!
        )

        return compareValues(distanceToA, distanceToB)
    }
}
