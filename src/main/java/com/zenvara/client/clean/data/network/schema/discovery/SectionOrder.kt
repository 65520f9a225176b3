/*
 * Holds optional integer positions read from five JSON keys, one for each section kind.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName

/**
 * Every position is nullable, so an absent or null key gives null.
 */
data class SectionOrder(
    @SerializedName("promo")
    val promoPosition: Int?,
    @SerializedName("banners")
    val bannersPosition: Int?,
    @SerializedName("recent")
    val recentPosition: Int?,
    @SerializedName("restaurants")
    val defaultRestaurantsPosition: Int?,
    @SerializedName("for_you")
    val personalizedRestaurantsPosition: Int?
)
