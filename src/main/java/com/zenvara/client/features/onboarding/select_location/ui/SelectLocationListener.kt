/*
 * Callbacks for search text, cancelling, picking a listed location, and asking for the current
 * location.
 */
package com.zenvara.client.features.onboarding.select_location.ui

import com.zenvara.client.features.location.models.GeoLocation

interface SelectLocationListener {
    fun onSearch(query: String)
    fun onCancel()
    fun onGeoItemClick(geo: GeoLocation)
    fun onUseCurrentLocationClick()
}
