/*
 * Turns a map LatLng into comma-joined coordinate text.
 */
package com.zenvara.client.clean.data.network

import com.google.android.gms.maps.model.LatLng

data class LatLongQuery(val lat: Double?, val long: Double?) {
    /**
     * Nulls print literally, e.g. "null,2.0".
     */
    override fun toString(): String = "$lat,$long"
}

fun LatLng.toLatLongQuery(): LatLongQuery = LatLongQuery(latitude, longitude)
