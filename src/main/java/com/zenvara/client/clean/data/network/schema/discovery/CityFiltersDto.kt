/*
 * Gson model of city filters with all fields nullable; toDeepLinkFilters treats missing flags as
 * false.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName

data class CityFiltersDto(
    @SerializedName("priceRate") val priceRate: List<Int>?,
    @SerializedName("diet") val diet: List<String>?,
    @SerializedName("promo") val promo: Boolean?,
    @SerializedName("openNow") val openNow: Boolean?
)
