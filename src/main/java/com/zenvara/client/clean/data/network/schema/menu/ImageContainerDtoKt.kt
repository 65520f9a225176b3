/*
 * Maps a nullable ImageContainerDto to the legacy ImageContainer, or to null when the DTO is
 * absent or has no image.
 */
@file:JvmName("ImageContainerDtoKt")

package com.zenvara.client.clean.data.network.schema.menu

import com.zenvara.client.legacy.models.ImageContainer

fun ImageContainerDto?.toImageContainer(): ImageContainer? {
    if (this == null) return null
    // Empty strings count as missing, the same as null.
    if (
        small.isNullOrEmpty()
        && normal.isNullOrEmpty()
        && large.isNullOrEmpty()
        && original.isNullOrEmpty()
    ) return null
    // Positional order here is small, large, original, normal.
    return ImageContainer(small, large, original, normal)
}
