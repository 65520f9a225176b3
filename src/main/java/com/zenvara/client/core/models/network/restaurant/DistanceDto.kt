/*
 * Gson reads a distance response whose values sit under a nested data object.
 */
package com.zenvara.client.core.models.network.restaurant

import com.google.gson.annotations.SerializedName

data class DistanceDto(
    @SerializedName("data") val data: Data
) {
    /**
     * Gives one distance as minutes, foots and meters.
     */
    data class Data(
        @SerializedName("minutes") val minutes: Int,
        @SerializedName("foots") val foots: Int,
        @SerializedName("meters") val meters: Int
    )
}
