/*
 * Keeps a short list of recently chosen geo locations, newest first, and allows clearing it.
 */
package com.zenvara.client.features.location

import com.zenvara.client.features.location.models.GeoLocation

interface RecentLocationsStorage {

    suspend fun getLocations(): List<GeoLocation>

    suspend fun saveLocation(location: GeoLocation)

    suspend fun clear()
}
