/*
 * Latitude and longitude read from the JSON keys lat and long.
 */
package com.zenvara.client.core.models.network.geocoding

import com.google.gson.annotations.SerializedName

data class CoordinatesDto(
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val long: Double
)
