/*
 * Forward geocoding result whose data object holds a single CoordinatesDto pair.
 */
package com.zenvara.client.core.models.network.geocoding

import com.google.gson.annotations.SerializedName

data class GeocodingForwardResponse(
    @SerializedName("data") val data: CoordinatesDto
)
