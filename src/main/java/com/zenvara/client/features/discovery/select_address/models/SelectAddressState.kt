/*
 * Holds the address screen's search text, current-location status, chosen location, and the lists
 * of suggestions and recent locations.
 */
package com.zenvara.client.features.discovery.select_address.models

import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.UserLocation

data class SelectAddressState(
    val searchValue: String = "",
    val currentLocationState: CurrentLocationState = CurrentLocationState(),
    val userLocation: UserLocation? = null,
    val suggestions: List<GeoLocation>? = null,
    val recent: List<GeoLocation>? = null
) {
    /**
     * This is computed at construction, so each copy() recomputes it. For example, "ab" with an
     * empty list gives true, but null suggestions give false.
     */
    val noResults: Boolean = searchValue.isNotEmpty() && suggestions != null && suggestions.isEmpty()
}
