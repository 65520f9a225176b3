/*
 * Shows the device location on a GoogleMap as an icon centered on the fix, plus a strokeless
 * translucent circle whose radius is the fix accuracy. addToMap clears first, and the setters
 * remove old map objects when set to null, so each call leaves one marker and one circle on the
 * map.
 */
package com.zenvara.client.clean.data.entity.map

import android.content.res.Resources
import android.location.Location
import com.zenvara.client.R
import com.zenvara.client.core.ext.bitmapDescriptorFromDrawable
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.toLatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class MyLocationMarker {

    /**
     * Setting null removes the current circle from the map, but assigning a new circle does not
     * remove the old one, which is why addToMap calls clear before adding.
     */
    private var circle: Circle? = null
        set(value) {
            if (null == value) {
                field?.remove()
            }
            field = value
        }

    private fun  buildCircle(r: Resources, location: Location) =
        CircleOptions()
            .center(location.toLatLng())
            .radius(Math.abs(location.accuracy).toDouble())
            .fillColor(r.getColorCompat(R.color.blue_transparent_05))
            .strokeWidth(0f)

    private var marker: Marker? = null
        set(value) {
            if (null == value) {
                field?.remove()
            }
            field = value
        }

    /**
     * Anchor 0.5, 0.5 puts the icon's center, not its bottom edge, on the location.
     */
    private fun buildMarker(r: Resources, location: Location) = MarkerOptions()
        .icon(r.bitmapDescriptorFromDrawable(R.drawable.my_location))
        .position(location.toLatLng())
        .anchor(0.5f, 0.5f)

    fun addToMap(map: GoogleMap, r: Resources, location: Location) {
        clear()
        marker = map.addMarker(buildMarker(r, location))
        circle = map.addCircle(buildCircle(r, location))
    }

    fun clear() {
        marker = null
        circle = null
    }
}
