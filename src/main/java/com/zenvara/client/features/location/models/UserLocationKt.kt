/*
 * Helpers on UserLocation: a null location yields an empty label and isSensor false, but latLng
 * needs non-null.
 */
package com.zenvara.client.features.location.models

import com.google.android.gms.maps.model.LatLng

val UserLocation?.addressLabel: String
    get() = this?.geoLocation?.asAddressLabel() ?: ""

val UserLocation.latLng: LatLng
    get() = geoLocation.coordinates

fun UserLocation?.isSensor(): Boolean {
    return this?.type == LocationType.SENSOR
}
