/*
 * Keeps restaurant markers in a map ClusterManager and tracks selection through the
 * RestaurantClusterRenderer. When added, any marker that exactly shares a position with one
 * already added is nudged so they do not overlap. Selecting or clearing sets the renderer's
 * selection fields. refreshMarkers then re-adds the last stored list so that icons are built
 * again. Selecting by restaurant looks the item up in the algorithm's items.
 */
package com.zenvara.client.clean.data.entity.map

import android.content.Context
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.Cluster
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class RestaurantClusterManager(context: Context, private val map: GoogleMap) : ClusterManager<RestaurantMarker>(context, map) {

    /**
     * Holds the last list passed through addItems, after jitter; refreshMarkers re-adds it.
     */
    private var markers: List<RestaurantMarker>? = null

    private fun getRandomLatLng(latLng: LatLng, radius: Double): LatLng {
        val random = Random.Default

        val x = random.nextDouble()
        val y = random.nextDouble()

        // sqrt(x) spreads points evenly over the disc instead of bunching them at the center. With
        // radius 20 the largest offset is 20 / 111320, about 0.00018, which is added straight to
        // the latitude.
        val w = radius / 111320.0 * sqrt(x)
        val t = 2 * Math.PI * y
        val newX = w * cos(t)
        val newY = w * sin(t)
        // The east-west offset is divided by cos(latitude), so at latitude 60 it is doubled.
        val longitude = newX / cos(Math.toRadians(latLng.latitude))

        return LatLng(latLng.latitude + newY, latLng.longitude + longitude)
    }

    private fun refreshMarkers() {
        // Clearing and clustering an empty set before re-adding makes every item render again from
        // an empty state.
        clearItems()
        cluster()
        markers?.let { addItems(it) }
        cluster()
    }

    private fun selectMarker(marker: RestaurantMarker, moveCamera: Boolean) {
        // Finds the multi-item cluster at the current zoom that holds an item with the same
        // snippet as the marker. It is null when the marker is not part of such a cluster.
        val allClusters = algorithm.getClusters(map.cameraPosition.zoom)
        val selectedCluster = allClusters
            .mapNotNull { marker ->
                marker as? Cluster<RestaurantMarker>
            }
            .filter { it.size > 1 }
            .firstOrNull { cluster ->
                cluster.items.any { it.snippet == marker.snippet }
            }

        val clusterRenderer = renderer as RestaurantClusterRenderer
        clusterRenderer.selectedCluster = selectedCluster
        clusterRenderer.selectedMarker = marker

        refreshMarkers()

        if (moveCamera) {
            map.animateCamera(
                CameraUpdateFactory.newLatLng(
                    selectedCluster?.position ?: marker.position
                )
            )
        }
    }

    override fun addItems(items: Collection<RestaurantMarker>): Boolean {
        val list = mutableListOf<RestaurantMarker>()

        items.forEach { marker ->
            var restaurantMarker: RestaurantMarker = marker
            // Only positions already in this call's list count. So the first of several identical
            // positions keeps its place, and each later one is moved to a random point within the
            // distance.
            val isMarkerWithSamePosition = list.any { it.position == marker.position }
            if (isMarkerWithSamePosition) {
                val distance = 20.0
                val newPosition = getRandomLatLng(marker.position, distance)
                val restaurant = marker.restaurant.copy(coordinates = newPosition)
                val newMarkerInfo = marker.markerInfo.setCoordinates(newPosition)
                restaurantMarker = RestaurantMarker(restaurant, newMarkerInfo)
            }

            list.add(restaurantMarker)
        }

        markers = list

        super.addItems(list)

        return true
    }

    fun clearSelection() {
        (renderer as RestaurantClusterRenderer).run {
            selectedMarker = null
            selectedCluster = null
        }

        refreshMarkers()
    }

    fun getRestaurants() = algorithm.items.map { it.restaurant }

    fun selectRestaurant(restaurant: RestaurantItem, moveCamera: Boolean = true) {
        algorithm.items.firstOrNull { it.restaurant == restaurant }?.let { marker ->
            selectMarker(marker, moveCamera)
        }
    }
}
