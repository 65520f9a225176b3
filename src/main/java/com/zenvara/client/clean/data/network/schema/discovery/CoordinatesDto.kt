/*
 * Gson model of nullable coordinates; the JSON key "lng" is stored as lon.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName

data class CoordinatesDto(
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lon: Double?
)
