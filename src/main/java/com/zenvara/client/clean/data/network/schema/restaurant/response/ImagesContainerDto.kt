/*
 * Gson maps these image string lists in four sizes, and each list may be null when absent.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.google.gson.annotations.SerializedName

data class ImagesContainerDto(
    @SerializedName("small")
    val small: List<String>?,
    @SerializedName("large")
    val large: List<String>?,
    @SerializedName("normal")
    val normal: List<String>?,
    @SerializedName("original")
    val original: List<String>?
)
