/*
 * Gson reads per-size lists of image strings, and the extension turns them into the menu
 * ImagesContainer.
 */
package com.zenvara.client.core.models.network.restaurant

import com.zenvara.client.core.models.menu.ImagesContainer
import com.google.gson.annotations.SerializedName

data class ImagesContainerDto(
    @SerializedName("small") val small: List<String>?,
    @SerializedName("large") val large: List<String>?,
    @SerializedName("normal") val normal: List<String>?,
    @SerializedName("original") val original: List<String>?,
)

fun ImagesContainerDto?.toImagesContainer(): ImagesContainer? = this?.let {
    /**
     * A null receiver or all four lists null gives null; otherwise each missing list becomes
     * empty, so only small present yields empty large, original and normal.
     */
    if (small == null && normal == null && large == null && original == null) null
    else ImagesContainer(
        small ?: emptyList(),
        large ?: emptyList(),
        original ?: emptyList(),
        normal ?: emptyList()
    )
}
