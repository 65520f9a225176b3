/*
 * Draws a "my location" icon and a translucent accuracy circle on a GoogleMap, and keeps at most
 * one such pair at a time. addToMap first calls clear, then adds a fresh marker and circle built
 * from the same point. The nullable setters remove the old map object only when it is set to null,
 * so clear has to run before a new one is assigned.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.content.res.Resources
import android.location.Location
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.core.ext.toLatLng
import com.zenvara.client.core.ext.toLocation
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.bitmapDescriptorFromDrawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.abs

class MyLocationMarker {
    private var marker: Marker? = null
        set(value) {
            if (value == null) field?.remove()
            field = value
        }

    private var circle: Circle? = null
        set(value) {
            if (value == null) field?.remove()
            field = value
        }

    /**
     * The radius is the absolute accuracy in meters, for example accuracy 12.5 gives a 12.5 m
     * circle; a zero stroke width leaves only the fill.
     */
    private fun buildCircle(r: Resources, location: Location): CircleOptions {
        return CircleOptions()
            .center(location.toLatLng())
            .radius(abs(location.accuracy).toDouble())
            .fillColor(r.getColorCompat(ColorResources.blue_transparent_05))
            .strokeWidth(0f)
    }

    private fun buildMarker(r: Resources, location: Location): MarkerOptions {
        return MarkerOptions()
            .icon(r.bitmapDescriptorFromDrawable(DrawableResources.my_location))
            .position(location.toLatLng())
            .anchor(0.5f, 0.5f)
    }

    fun addToMap(map: GoogleMap, r: Resources, latLng: LatLng) {
        // Clearing first removes the previous pair from the map before the new references replace
        // it.
        clear()
        val location = latLng.toLocation()
        marker = map.addMarker(buildMarker(r, location))
        circle = map.addCircle(buildCircle(r, location))
    }

    fun clear() {
        marker = null
        circle = null
    }
}
