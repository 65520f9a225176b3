/*
 * Wraps the city list payload: the cities come from "data", and the total count may be absent.
 */
package com.zenvara.client.clean.data.network.schema.location

import com.google.gson.annotations.SerializedName

data class CityListResponse(
        @SerializedName("data") val data: List<CityDto>,
        @SerializedName("total_count") val totalCount: Int?
)
