/*
 * Bundles a search's location, optional map area, filters and text; the defaults give no area, no
 * filters and empty text.
 */
package com.zenvara.client.core.models.discovery.search

import com.google.android.gms.maps.model.LatLng

data class SearchQuery(
    val latLng: LatLng?,
    val isMyLocation: Boolean = false,
    val mapAreaInfo: MapAreaInfo? = null,
    val filterInfo: FilterInfo = FilterInfo.DEFAULT,
    val searchString: String = ""
)
