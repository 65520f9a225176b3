@file:JvmName("DeepLinkFiltersDtoKt")

package com.zenvara.client.clean.data.network.schema.discovery

import android.location.Location

import com.zenvara.client.clean.data.entity.DeepLinkFilters
import com.zenvara.client.clean.entity.discovery.search.DietaryPref
import com.zenvara.client.clean.entity.discovery.search.FilterInfo
import com.zenvara.client.clean.entity.discovery.search.PriceRate

fun DeepLinkFiltersDto.toDeepLinkFilters(): DeepLinkFilters {
    // Only latitude and longitude are copied onto the Location.
    val parsedLocation = this.location?.let { dto ->
        Location("").apply {
            latitude = dto.latitude
            longitude = dto.longitude
        }
    }
    // Missing flags mean false and missing lists empty. priceRate [1, 3] gives values()[0] and
    // [2]; 0 throws, and an unknown diet name is left out.
    val filterInfo = this.cityFilters?.let { filters ->
        FilterInfo(
            promo = filters.promo ?: false,
            openNow = filters.openNow ?: false,
            // Price rates arrive 1-based
            priceRate = filters.priceRate?.map { PriceRate.values()[it - 1] }.orEmpty(),
            diet = filters.diet?.mapNotNull { diet -> DietaryPref.values().firstOrNull { it.jsonName == diet } }.orEmpty()
        )
    }
    // Arguments are positional, so keep the DeepLinkFilters order.
    return DeepLinkFilters(cityId, parsedLocation, filterInfo, keyword)
}
