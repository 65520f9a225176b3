/*
 * Keeps restaurant markers, the user's location marker and the floating titles overlay on a
 * GoogleMap in step. addRestaurants turns restaurants into markers and hands them to parseItems.
 * parseItems nudges duplicate positions apart, wipes the map and overlay, and redraws every marker
 * with its selection state. Setting selectedMarker, directly or through selectRestaurant, triggers
 * a full redraw, and lookups read the markers list by snippet.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.content.Context

import com.zenvara.client.core.ext.bitmapDescriptorFromDrawable
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.map.RestaurantMarker
import com.zenvara.client.features.discovery.MarkerMapper
import com.zenvara.client.floatingmarkertitlesoverlay.FloatingMarkerTitlesOverlay
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class MarkerManager(
    private val context: Context,
    private var googleMap: GoogleMap,
    private var titlesOverlay: FloatingMarkerTitlesOverlay
) {
    private val markers = mutableListOf<RestaurantMarker>()
    private val myLocationMarker = MyLocationMarker()

    private val markerMapper = MarkerMapper()

    /**
     * Picks a uniformly random point within radiusMeters of center. Using sqrt(u) spreads points
     * evenly over the disk rather than bunching them near the middle. The longitude offset is
     * divided by cos(latitude) because meridians converge. For 20 m the radius is about 0.00018
     * degrees, and at latitude 60° the longitude offset doubles.
     */
    private fun getRandomLatLng(center: LatLng, radiusMeters: Double): LatLng {
        val radiusInDegrees = radiusMeters / 111320f // ~1 degree = 111,320 meters

        val random = Random.Default

        val u = random.nextDouble()
        val v = random.nextDouble()

        val w = radiusInDegrees * sqrt(u)
        val t = 2 * Math.PI * v

        val deltaLng = w * cos(t)
        val deltaLat = w * sin(t)

        val newLat = center.latitude + deltaLat
        val newLng = center.longitude + deltaLng / cos(Math.toRadians(center.latitude))

        return LatLng(newLat, newLng)
    }

    private fun parseItems(items: List<RestaurantMarker>) {
        val processedItems = mutableListOf<RestaurantMarker>()

        // Process each marker
        for (item in items) {
            val currentItem = item

            // Check for duplicate coordinates
            if (processedItems.any { it.getPosition() == currentItem.getPosition() }) {
                val newCoordinates = getRandomLatLng(currentItem.getPosition(), 20.0)
                val newRestaurant = currentItem.restaurant.copy(coordinates = newCoordinates)
                val updatedCurrentItem = currentItem.copy(restaurant = newRestaurant)
                processedItems.add(updatedCurrentItem)
            } else {
                processedItems.add(currentItem)
            }
        }

        val resources = context.resources

        // processedItems must be complete before this clear, because refreshMarkers passes markers
        // itself as items. GoogleMap.clear also removes the location marker, so it is re-added
        // below.
        markers.clear()
        googleMap.clear()
        titlesOverlay.clear()

        markers.addAll(processedItems)

        for (marker in markers) {
            // Selection is matched by snippet; the selected marker gets the selected icon and
            // zIndex 1, so it draws above the rest.
            val isSelected = marker.getSnippet() == selectedMarker?.getSnippet()
            titlesOverlay.addTitle(marker, isSelected)

            googleMap.addMarker(
                MarkerOptions().title(marker.getTitle())
                    .position(marker.getPosition())
                    .snippet(marker.getSnippet())
                    .icon(bitmapDescriptorFromDrawable(resources, marker.getIconResId(isSelected)))
                    .zIndex(if (isSelected) 1f else 0f)
            )
        }

        if (userLocation != null) {
            myLocationMarker.addToMap(googleMap, resources, userLocation!!)
        }
    }

    private fun refreshMarkers() {
        parseItems(markers)
    }

    /**
     * A non-null location draws the location marker at once, and null removes it; parseItems
     * redraws it after each map wipe.
     */
    var userLocation: LatLng? = null
        set(value) {
            field = value
            if (value != null) {
                myLocationMarker.addToMap(
                    map = googleMap,
                    r = context.resources,
                    latLng = value
                )
            } else {
                myLocationMarker.clear()
            }
        }

    /**
     * Every assignment, even of the same value, rebuilds all markers; null also clears the
     * overlay's selected title.
     */
    var selectedMarker: RestaurantMarker? = null
        set(value) {
            field = value

            if (value == null) {
                titlesOverlay.clearSelection()
            }
            refreshMarkers()
        }

    private fun selectMarker(
        item: RestaurantMarker,
        animateCamera: Boolean
    ) {
        selectedMarker = item
        if (animateCamera) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(item.getPosition()))
        }
    }

    // Public API

    fun addRestaurants(restaurants: List<RestaurantItem>) {
        // Restaurants without coordinates are dropped, and the result replaces all current markers
        // rather than adding to them.
        val markers = restaurants
            .filter { it.coordinates != null }
            .map { restaurant ->
                val mapper = markerMapper.getMarker(restaurant)
                RestaurantMarker(
                    restaurant,
                    defaultIcon = mapper.defaultIcon,
                    defaultClosedIcon = mapper.defaultClosedIcon,
                    selectedIcon = mapper.selectedIcon,
                    selectedClosedIcon = mapper.selectedClosedIcon
                )
            }

        parseItems(markers)
    }

    fun getRestaurantByMapMarker(marker: Marker): RestaurantItem? {
        return markers.firstOrNull {
            it.getSnippet() == marker.snippet
        }?.restaurant
    }

    fun getRestaurants(): List<RestaurantItem> {
        return markers.map { it.restaurant }
    }

    fun selectRestaurant(
        restaurant: RestaurantItem,
        moveCamera: Boolean = true
    ) {
        // The input is copied with the marker's own coordinates before comparing, so a restaurant
        // whose marker was moved still matches. If nothing matches, nothing happens.
        val selectedRestaurantMarker =
            markers.firstOrNull { it.restaurant == restaurant.copy(coordinates = it.restaurant.coordinates) }

        if (selectedRestaurantMarker != null) {
            selectMarker(
                item = selectedRestaurantMarker,
                animateCamera = moveCamera
            )
        }
    }
}
