/*
 * Bundles all search inputs, each optional or defaulted.
 */
package com.zenvara.client.clean.entity.discovery.search

import com.zenvara.client.clean.entity.onboarding.City

data class SearchQuery(
    val mapAreaInfo: MapAreaInfo? = null,
    val filterInfo: FilterInfo? = null,
    val paginationInfo: PaginationInfo? = null,
    val searchString: String = "",
    val searchArea: SearchArea = SearchArea.NEARBY,
    val city: City? = null
) {
    /**
     * True for non-empty text, the MAP area, or non-default filters. A null filterInfo, the
     * pagination and the city never count, so NEARBY or CITY with blank text gives false.
     */
    fun isSearching() =
        searchString.isNotEmpty() || searchArea == SearchArea.MAP || filterInfo?.hasFilters() == true
}
