/*
 * Holds a business's Yelp link, star rating and review count.
 */
package com.zenvara.client.core.models.yelp

data class YelpInfo(
    val url: String,
    val rating: Float,
    val reviewCount: Int
) : YelpInfoItem
