/*
 * Declares geocoding operations: reverse lookup from coordinates, forward lookup from text that
 * may yield no coordinates, and suggestions optionally given a focus point.
 */
package com.zenvara.client.features.location.repository

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.GeoLocation
import com.google.android.gms.maps.model.LatLng

interface GeocodeRepository : Repository {
    suspend fun getGeoReverse(query: LatLng): Result<GeoLocation>
    suspend fun getGeoForward(query: String): Result<LatLng?>
    suspend fun getGeoSuggestions(query: String, focusPoint: LatLng?): Result<List<GeoLocation>>
}
