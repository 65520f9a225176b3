/*
 * Gson model of a distance holding minutes, foots and meters as integers.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class DistanceDto(
    @SerializedName("minutes") val minutes: Int,
    @SerializedName("foots") val foots: Int,
    @SerializedName("meters") val meters: Int,
)
