/*
 * Gson maps this distance reply, whose figures sit under a nested data object.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.google.gson.annotations.SerializedName

data class DistanceDto(
    @SerializedName("data")
    val data: Data
) {

    /**
     * The same distance given three ways, as minutes, foots and meters, each a whole Int.
     */
    data class Data(
        @SerializedName("minutes")
        val minutes: Int,
        @SerializedName("foots")
        val foots: Int,
        @SerializedName("meters")
        val meters: Int
    )
}
