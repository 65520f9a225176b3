/*
 * Holds four nullable image variant strings parsed from JSON under the keys small, large, normal
 * and original.
 */
package com.zenvara.client.clean.data.network.schema.menu

import com.google.gson.annotations.SerializedName

data class ImageContainerDto(
    @SerializedName("small") val small: String?,
    @SerializedName("large") val large: String?,
    @SerializedName("normal") val normal: String?,
    @SerializedName("original") val original: String?
)
