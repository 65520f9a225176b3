/*
 * Gson model of a discovery banner: a numeric id, an image string, and an optional destination.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName

data class BannerDto(
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: String,
    @SerializedName("destination") val destination: String?
)
