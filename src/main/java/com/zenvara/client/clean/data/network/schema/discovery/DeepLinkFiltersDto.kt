/*
 * Gson model of deep link filters where location, city filters, city id and keyword are all
 * nullable; toDeepLinkFilters converts it.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.google.gson.annotations.SerializedName
import com.zenvara.client.core.models.network.discovery.LocationDto

data class DeepLinkFiltersDto(
    @SerializedName("location") val location: LocationDto?,
    @SerializedName("cityFilters") val cityFilters: CityFiltersDto?,
    @SerializedName("cityId") val cityId: Int?,
    @SerializedName("keyword") val keyword: String?
)
