/*
 * Holds one city from the city list response, with its busy district coordinates nested inside.
 */
package com.zenvara.client.clean.data.network.schema.location

import com.google.gson.annotations.SerializedName

/**
 * image is the only nullable field here.
 */
data class CityDto(
        @SerializedName("image") val image: String?,
        @SerializedName("busy_district") val busyDistrict: BusyDistrictDto,
        @SerializedName("id") val id: Int,
        @SerializedName("short_name") val shortName: String,
        @SerializedName("name") val name: String
)
