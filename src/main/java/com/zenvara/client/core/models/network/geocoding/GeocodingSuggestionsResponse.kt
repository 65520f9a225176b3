/*
 * Suggestion results whose data is a list of GeoLayerDto places, possibly null.
 */
package com.zenvara.client.core.models.network.geocoding

import com.google.gson.annotations.SerializedName

data class GeocodingSuggestionsResponse(
    @SerializedName("data") val data: List<GeoLayerDto>?
)
