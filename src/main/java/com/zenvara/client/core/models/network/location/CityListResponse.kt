package com.zenvara.client.core.models.network.location

import com.google.gson.annotations.SerializedName

/**
 * Returns cities OrderListResponse
 * {
 *  "data": [
 *      {
 *      "id": 1,
 *      "name": "Saratov",
 *      "short_name": "SRT",
 *      "busy_district": {
 *          "lat":51.41,
 *          "long": 45.81
 *           }
 *      }
 *   ],
 *   "total_count": 1
 */
data class CityListResponse(
    @SerializedName("data") val data: List<CityDto>,
    @SerializedName("total_count") val totalCount: Int?
)
