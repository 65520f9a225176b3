/*
 * Computes map bounds that frame the user among nearby restaurants, and checks whether a
 * restaurant is on screen. Restaurants are measured from the user, and those within 200 km are
 * kept and sorted. One of them is chosen as the outer edge, and its mirror point is found at the
 * same distance on the far side of the user. Together the two points bound the user roughly in the
 * centre.
 */
package com.zenvara.client.clean.util

import android.location.Location
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.zenvara.client.core.ext.distanceMeters
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import logging.Logger

// Samples points on a circle of the given radius around the user and returns the one farthest from the restaurant
private fun calculateMirrorPoint(userLocation : Location, restLatLng : LatLng, distance : Float) : LatLng {
    val items = mutableListOf<LatLng>()
    // The angle steps by 0.3 rad from 0 to 6.0, giving 21 samples, so the list is never empty and
    // the later !! holds.
    var angle = 0.0
    val latCenter = userLocation.latitude * Math.PI / 180
    val lonCenter = userLocation.longitude * Math.PI / 180
    while (angle <= 2 * Math.PI) {
        // distance in metres divided by the earth radius
        val angularDistance = distance / 6378100.0
        val lat = Math.sin(angle) * angularDistance + latCenter
        // The longitude offset is divided by cos(latitude) because meridians converge; at 60°
        // latitude the offset doubles. This is a flat approximation.
        val lon = angularDistance * Math.cos(angle) / Math.cos(latCenter) + lonCenter
        items += LatLng(lat * 180 / Math.PI, lon * 180 / Math.PI)
        angle += 0.3
    }

    return items.maxByOrNull {
        it distanceMeters restLatLng
    }!!
}

fun getBoundsAndDistanceToNearestRests(
    rests : List<RestaurantItem>, userLocation : Location,
    useFurthestRest : Boolean = false
) : Pair<LatLngBounds, Float> {

    val restsDistances = mutableMapOf<RestaurantItem, Float>()

    Logger.log("RTX bounds::items=${rests.map { x -> x.title }}")
    Logger.log("NVDA useFurthestRest = $useFurthestRest")

    rests.forEach { rest ->
        val distance = floatArrayOf(0f).apply {
            Location.distanceBetween(
                userLocation.latitude,
                userLocation.longitude,
                rest.coordinates!!.latitude,
                rest.coordinates!!.longitude,
                this
            )
        }

        restsDistances += rest to distance[0]
    }

    // Restaurants 200 km or more away are dropped; if none remain, an exception is thrown, and
    // this includes an empty input list.
    val sortedRests = restsDistances.toList().filter {
        it.second < 200_000f
    }.sortedBy { it.second }
    if (sortedRests.isEmpty()) {
        throw IllegalArgumentException("rests  dataset or location is wrong")
    }

    // Example: with distances 500, 1200, 3000 and 9000 m it picks 3000 (the third nearest), or
    // 9000 with useFurthestRest; with only two items it picks the farther one.
    val restOutsideScreen = if (useFurthestRest) sortedRests.last() else {
        if(sortedRests.size>=3) sortedRests[2]
        else sortedRests.last()
    }

    Logger.log("RTX bounds::userLocation = $userLocation")
    Logger.log("RTX bounds::restOutsideScreen = [${restOutsideScreen.first.title}]${restOutsideScreen.first.coordinates}")

    Logger.log("RTX bounds::distance = ${restOutsideScreen.second}")
    val mirrorPoint = calculateMirrorPoint(userLocation, restOutsideScreen.first.coordinates!!, restOutsideScreen.second)

    val bounds = LatLngBounds.Builder().apply {
        restOutsideScreen.first.coordinates?.let { include(it) }
        include(mirrorPoint)
    }.build()

    // Returns the chosen restaurant's distance in metres together with the bounds.
    return bounds to restOutsideScreen.second
}

fun isRestIsVisibleOnMap(
    rest : RestaurantItem,
    map : GoogleMap
) : Boolean = rest.coordinates?.let {
    // Tests against the map's current visible region; a restaurant without coordinates counts as
    // not visible.
    map.projection.visibleRegion.latLngBounds.contains(it)
} ?: false
