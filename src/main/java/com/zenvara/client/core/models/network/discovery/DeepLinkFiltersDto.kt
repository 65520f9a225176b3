/*
 * Gson model of a deep-link filter payload whose fields are all nullable, so absent JSON keys
 * arrive as null for toDeepLinkFilters to default.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class DeepLinkFiltersDto(
    @SerializedName("sortPoint")
    val sortPoint: LocationDto?,
    @SerializedName("priceRate")
    val priceRate: List<Int>?,
    @SerializedName("diet")
    val diet: List<String>?,
    @SerializedName("promo")
    val promo: Boolean?,
    @SerializedName("openNow")
    val openNow: Boolean?,
    @SerializedName("search")
    val search: String?,
    @SerializedName("forYou")
    val forYou: Boolean?,
)
