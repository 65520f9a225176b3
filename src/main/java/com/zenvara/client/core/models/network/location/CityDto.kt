package com.zenvara.client.core.models.network.location

import com.google.gson.annotations.SerializedName

/**
 * Model for city.
 * DTO OrderListResponse:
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
 * }
 */
data class CityDto(
    @SerializedName("image") val image: String?,
    @SerializedName("busy_district") val busyDistrict: BusyDistrictDto,
    @SerializedName("id") val id: Int,
    @SerializedName("short_name") val shortName: String,
    @SerializedName("name") val name: String,
    @SerializedName("state") val state: String
)
