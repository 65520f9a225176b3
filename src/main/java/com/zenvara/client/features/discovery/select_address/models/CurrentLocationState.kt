/*
 * Tracks whether location access is off, whether a search is running, and the resolved location
 * text.
 */
package com.zenvara.client.features.discovery.select_address.models

data class CurrentLocationState(
    val accessOff: Boolean = false,
    val searching: Boolean = false,
    val location: String? = null
) {
    /**
     * A null or empty text both count as no location.
     */
    fun gotLocation(): Boolean = !location.isNullOrEmpty()
}
