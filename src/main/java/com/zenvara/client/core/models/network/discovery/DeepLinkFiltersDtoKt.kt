/*
 * Maps a DeepLinkFiltersDto to DeepLinkFilters and always builds a FilterInfo, even when every
 * filter field is null.
 */
package com.zenvara.client.core.models.network.discovery

import com.zenvara.client.core.models.DeepLinkFilters
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.google.android.gms.maps.model.LatLng

internal fun DeepLinkFiltersDto.toDeepLinkFilters(): DeepLinkFilters =
    DeepLinkFilters(
        sortPoint = sortPoint?.let { LatLng(it.latitude, it.longitude) },
        filters = FilterInfo(
            deals = promo ?: false,
            openNow = openNow ?: false,
            forYou = forYou ?: false,
            priceRates = priceRate?.map { PriceRate.values()[it - 1] } ?: emptyList(),
            dietaryPrefs = diet?.mapNotNull { diet -> DietaryPref.values().find { it.jsonName == diet  } } ?: emptyList(),
        ),
        searchString = search,
    )
