/*
 * Copies a parsed banner field by field into the BannerItem model, keeping a null destination as
 * null.
 */
@file:JvmName("BannerDtoKt")

package com.zenvara.client.core.models.network.discovery

import com.zenvara.client.core.models.discovery.BannerItem

fun BannerDto.toBannerItem(): BannerItem {
    return BannerItem(
        id = id,
        title = title,
        image = image,
        destination = destination
    )
}
