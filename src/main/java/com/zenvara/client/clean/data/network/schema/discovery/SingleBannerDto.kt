/*
 * Gson model that pairs an integer position with an image string.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName

data class SingleBannerDto(
    @SerializedName("position")
    val position: Int,
    @SerializedName("image")
    val image: String
)
