package com.zenvara.client.core.models.network.location

import com.google.gson.annotations.SerializedName

/**
 * BusyDistrict OrderListResponse:
 * {
 *  "lat":79.41,
 *  "long": 96.33
 *  }
 */
data class BusyDistrictDto(
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val lon: Double
)
