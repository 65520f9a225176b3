/*
 * Pairs an image string with an integer position.
 */
package com.zenvara.client.core.models.discovery

data class SingleBannerItem(
    val position: Int,
    val image: String
)
