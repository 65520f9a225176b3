/*
 * Holds city filter settings from JSON; every field is nullable, so a missing key stays null
 * rather than taking a default.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class CityFiltersDto(
    @SerializedName("priceRate")
    val priceRate: List<Int>?,
    @SerializedName("diet")
    val diet: List<String>?,
    @SerializedName("promo")
    val promo: Boolean?,
    @SerializedName("openNow")
    val openNow: Boolean?,
    @SerializedName("forYou")
    val forYou: Boolean?
)
