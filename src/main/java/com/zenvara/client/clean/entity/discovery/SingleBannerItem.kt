/*
 * Pairs a banner image with an integer position and nothing more.
 */
package com.zenvara.client.clean.entity.discovery

data class SingleBannerItem(
    val position: Int,
    val image: String
)
