package com.zenvara.client.core.models.countries

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class CountryAssetsData(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("flag")
    val flag: String,
    @field:SerializedName("id")
    val id: String,
)
