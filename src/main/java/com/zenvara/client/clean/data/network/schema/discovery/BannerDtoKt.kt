/*
 * Converts a BannerDto to a BannerItem, copying id, image and destination unchanged.
 */
@file:JvmName("BannerDtoKt")

package com.zenvara.client.clean.data.network.schema.discovery

import com.zenvara.client.clean.entity.discovery.BannerItem

fun BannerDto.toBannerItem() = BannerItem(id, image, destination)
