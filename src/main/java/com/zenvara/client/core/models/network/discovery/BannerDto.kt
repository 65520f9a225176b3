/*
 * Holds one discovery banner from JSON; only destination may be null.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class BannerDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("destination")
    val destination: String?
)
