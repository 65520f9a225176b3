/*
 * Gson model of a distance as three non-null ints: minutes, foots and meters.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName

data class DistanceDto(
    @SerializedName("minutes") val minutes: Int,
    @SerializedName("foots") val foots: Int,
    @SerializedName("meters") val meters: Int
)
