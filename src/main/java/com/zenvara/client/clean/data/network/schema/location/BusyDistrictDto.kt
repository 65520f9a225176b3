/*
 * Holds the coordinates of a city's busy district; the JSON key "long" maps to lon.
 */
package com.zenvara.client.clean.data.network.schema.location

import com.google.gson.annotations.SerializedName

data class BusyDistrictDto(
        @SerializedName("lat") val lat: Double,
        @SerializedName("long") val lon: Double
)
