/*
 * Holds a latitude and longitude, either of which may be null; the JSON key lng is read into lon.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class CoordinatesDto(
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lon: Double?
)
