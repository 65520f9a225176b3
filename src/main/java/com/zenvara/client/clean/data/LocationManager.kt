/*
 * Declares suspending lookups of the device's last known or freshly requested location as nullable
 * coordinates.
 */
package com.zenvara.client.clean.data

import com.google.android.gms.maps.model.LatLng

interface LocationManager {

    suspend fun getLastKnownLocation(): LatLng?
    suspend fun getLocation(highAccuracy: Boolean = false): LatLng?
}
