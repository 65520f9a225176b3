/*
 * Wraps the fused location provider so that both last-location lookups and periodic updates push
 * coordinates into one replaying shared flow, which location exposes. requestLocationUpdates
 * registers the single shared callback on the main looper, and stopLocationUpdates removes that
 * same callback, so it ends only updates started through this instance.
 */
package com.zenvara.client.features.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.zenvara.client.core.ext.toLatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class LocationManagerImpl(private val context: Context) : LocationManager {

  private val locationManager: FusedLocationProviderClient by lazy {
    LocationServices.getFusedLocationProviderClient(context)
  }

  /**
   * A replay of one with DROP_OLDEST means tryEmit never suspends or fails, and each new collector
   * at once gets the latest value.
   */
  private val _location = MutableSharedFlow<LatLng?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  override val location: Flow<LatLng?> = _location

  private val locationCallback = object : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
      super.onLocationResult(result)
      // Only the first location of each delivered batch is forwarded.
      _location.tryEmit(result.locations.first()?.toLatLng())
    }
  }

  @SuppressLint("MissingPermission")
  override suspend fun requestLastKnownLocation() {
    locationManager.lastLocation.addOnSuccessListener {
      _location.tryEmit(it?.toLatLng())
    }
  }

  @SuppressLint("MissingPermission")
  override suspend fun requestLocationUpdates(highAccuracy: Boolean) {
    // With high accuracy the request asks for a fix every 2000 ms and expires after 6000 ms;
    // otherwise it asks every 8000 ms, expires after 10000 ms and waits for an accurate location.
    val locationRequest = LocationRequest.Builder(
      if (highAccuracy) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY,
      (if (highAccuracy) 2 else 8) * 1000L
    ).run {
      setDurationMillis((if (highAccuracy) 6 else 10) * 1000L)
      setWaitForAccurateLocation(!highAccuracy)
      build()
    }
    locationManager.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
  }

  override suspend fun stopLocationUpdates() {
    locationManager.removeLocationUpdates(locationCallback)
  }

}
