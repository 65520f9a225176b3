/*
 * Callers start or stop updates, or ask for the last known fix, and results arrive only through
 * location.
 */
package com.zenvara.client.features.location

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface LocationManager {
  val location: Flow<LatLng?>

  suspend fun requestLocationUpdates(highAccuracy: Boolean = false)

  suspend fun stopLocationUpdates()

  suspend fun requestLastKnownLocation()
}
