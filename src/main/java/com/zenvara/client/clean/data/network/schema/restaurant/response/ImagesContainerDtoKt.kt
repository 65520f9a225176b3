/*
 * Turns a nullable image DTO into the core ImagesContainer model, replacing absent lists with
 * empty ones.
 */
@file:JvmName("ImagesContainerDtoKt")

package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.zenvara.client.core.models.menu.ImagesContainer

fun ImagesContainerDto?.toImagesContainer(): ImagesContainer? {
    // A null receiver gives null, not an empty container.
    this ?: return null
    // Null comes back only when all four lists are null; with only small set, the result is small
    // plus three empty lists.
    if (small == null && normal == null && large == null && original == null) return null
    // Arguments in order: small, large, original, normal
    return ImagesContainer(
        small.orEmpty(),
        large.orEmpty(),
        original.orEmpty(),
        normal.orEmpty()
    )
}
