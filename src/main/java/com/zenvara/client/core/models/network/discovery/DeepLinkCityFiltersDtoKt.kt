/*
 * Turns a city deep-link payload into DeepLinkFilters, passing the location and keyword through
 * unchanged.
 */
package com.zenvara.client.core.models.network.discovery

import com.zenvara.client.core.models.DeepLinkFilters
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.google.android.gms.maps.model.LatLng

internal fun DeepLinkCityFiltersDto.toDeepLinkFilters(): DeepLinkFilters {
    // A null cityFilters leaves filters null instead of building defaults; missing flags inside it
    // become false.
    val filterInfo = this.cityFilters?.let {
        val promo = it.promo ?: false
        val openNow = it.openNow ?: false
        val forYou = it.forYou ?: false
        // Rates are 1-based, so 1 maps to the first PriceRate constant; values outside 1..size
        // throw.
        val priceRate = it.priceRate?.map { rate -> PriceRate.values()[rate - 1] } ?: emptyList()
        // Diet strings are matched on jsonName, and unknown names are dropped.
        val diet = it.diet?.mapNotNull { diet -> DietaryPref.values().find { it.jsonName == diet  } } ?: emptyList()
        FilterInfo(promo, openNow, forYou, priceRate, diet)
    }

    return DeepLinkFilters(
        sortPoint = location?.let { LatLng(it.latitude, it.longitude) },
        filters = filterInfo,
        searchString = keyword,
    )
}
