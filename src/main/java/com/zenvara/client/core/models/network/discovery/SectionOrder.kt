/*
 * Gson-mapped integer positions for discovery sections, read from JSON keys that differ from the
 * Kotlin names.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

/**
 * Every position is nullable, so a key absent from the JSON arrives as null.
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
	val personalizedRestaurantsPosition: Int?,
)
