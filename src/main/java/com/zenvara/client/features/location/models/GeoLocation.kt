/*
 * Resolved place: optional address parts plus required country, country acronym and LatLng
 * coordinates, formatted into labels by its extension functions.
 */
package com.zenvara.client.features.location.models

import com.google.android.gms.maps.model.LatLng

data class GeoLocation(
    val address: String?,
    val locality: String?,
    val borough: String?,
    val neighbourhood: String?,
    val postalCode: String?,
    val region: String?,
    val country: String,
    val coordinates: LatLng,
    val regionAcronym: String?,
    val countryAcronym: String
)
