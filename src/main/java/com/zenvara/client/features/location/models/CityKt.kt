/*
 * Converts a City into a United States GeoLocation: name becomes locality, and state, falling back
 * to shortName, becomes the region acronym.
 */
package com.zenvara.client.features.location.models

import com.zenvara.client.ext.toLatLng

fun City.toGeoLocation() = GeoLocation(
    address = null,
    locality = name,
    borough = null,
    neighbourhood = null,
    postalCode = null,
    region = null,
    country = "United States",
    coordinates = busyDistrict.toLatLng(),
    regionAcronym = state ?: shortName,
    countryAcronym = "US"
)
