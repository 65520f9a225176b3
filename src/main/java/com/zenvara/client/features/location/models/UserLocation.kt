/*
 * Pairs a GeoLocation with the LocationType that tags its kind.
 */
package com.zenvara.client.features.location.models

data class UserLocation(
    val type: LocationType,
    val geoLocation: GeoLocation
)
