/*
 * A latitude and longitude pair; City converts it into map coordinates.
 */
package com.zenvara.client.features.location.models

data class BusyDistrict(
    val lat: Double,
    val lon: Double
)
