/*
 * Gson-mapped banner pairing an image string with an integer position.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class SingleBannerDto(
	@SerializedName("position")
	val position: Int,
	@SerializedName("image")
	val image: String
)
