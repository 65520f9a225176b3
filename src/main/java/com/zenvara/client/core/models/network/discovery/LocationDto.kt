package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

/**
 * A point in a deep link's filters JSON.
 */
data class LocationDto(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
)
