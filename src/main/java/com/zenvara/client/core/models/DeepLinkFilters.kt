/*
 * Holds the optional sort point, filters and query text for a SearchComplex link.
 */
package com.zenvara.client.core.models

import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.google.android.gms.maps.model.LatLng

data class DeepLinkFilters(
        val sortPoint: LatLng?,
        val filters: FilterInfo?,
        val searchString: String?
)
