/*
 * Holds the search text, the city list, nullable suggestions and a searching flag. noResults is
 * computed when each instance is built, including instances built by copy().
 */
package com.zenvara.client.features.onboarding.select_location.models

import com.zenvara.client.features.location.models.GeoLocation

data class UIState(
    val searchValue: String = "",
    val cities: List<GeoLocation> = listOf(),
    val suggestions: List<GeoLocation>? = null,
    val isSearchingLocation: Boolean = false,
) {

    /**
     * Elvis binds tighter than &&, so an empty query gives false, and null suggestions also give
     * false.
     */
    val noResults: Boolean = searchValue.isNotEmpty() && suggestions?.isEmpty() ?: false

}
