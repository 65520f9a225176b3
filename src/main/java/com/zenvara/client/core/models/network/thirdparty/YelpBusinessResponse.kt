package com.zenvara.client.core.models.network.thirdparty

import com.zenvara.client.core.models.yelp.YelpInfo
import com.google.gson.annotations.SerializedName

/**
 * The part of a Yelp business that the restaurant screen shows.
 */
data class YelpBusinessResponse(
    @SerializedName("url") val url: String?,
    @SerializedName("rating") val rating: Float?,
    @SerializedName("review_count") val reviewCount: Int?,
)

fun YelpBusinessResponse.toYelpInfo() = YelpInfo(url.orEmpty(), rating ?: 0f, reviewCount ?: 0)
