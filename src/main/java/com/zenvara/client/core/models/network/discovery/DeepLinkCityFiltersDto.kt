/*
 * Groups a location, city filters and a search keyword read from JSON; each may be absent and then
 * stays null.
 */
package com.zenvara.client.core.models.network.discovery

import com.google.gson.annotations.SerializedName

data class DeepLinkCityFiltersDto(
    @SerializedName("location")
    val location: LocationDto?,
    @SerializedName("cityFilters")
    val cityFilters: CityFiltersDto?,
    @SerializedName("keyword")
    val keyword: String?
)
