/*
 * Supplies the device location from the fused location provider. Its callback-based requests
 * become suspending calls by handing a continuation to whichever request answers. Each fix is kept
 * in memory with its arrival time, and a non-null fix is also persisted to key-value storage. On
 * the first getLocation call, a persisted non-zero location is returned at once while a fresh
 * update runs in the background. Later calls reuse a fix younger than a minute, or else request an
 * update and also ask for the last known location when no fix was ever recorded.
 */
package com.zenvara.client.clean.data

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.ext.toLatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

class LocationManagerImpl(private val context: Context, private val storage: KeyValueStorage) :
    LocationManager {

    companion object {
        const val KEY_LOCATION = "key_location"
    }

    private val locationManager: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    /**
     * Writing a non-null fix also stores it under KEY_LOCATION, which getLocation reads back on a
     * cold start.
     */
    private var lastLocation: Location? = null
        set(value) {
            field = value
            value?.let {
                storage.put(KEY_LOCATION, value)
            }
        }
    private var timestamp: Long? = null
    /**
     * Starts true and is cleared by the first getLocation call, so the persisted location is
     * consulted at most once per instance.
     */
    private val coldStart = AtomicBoolean(true)

    //Get the last known location
    @SuppressLint("MissingPermission")
    private fun requestLastKnownLocation(continuation: Continuation<LatLng?>) = try {
        locationManager.lastLocation.addOnCompleteListener {
            if (it.isSuccessful) {
                val location = it.result
                // This listener and an update callback can hold the same continuation; the second
                // resume throws IllegalStateException, which is swallowed after the fix has
                // already been recorded.
                try {
                    lastLocation = location
                    timestamp = System.currentTimeMillis()
                    continuation.resume(location?.toLatLng())
                } catch (e: IllegalStateException) {
                }
            } else {
                requestLocationUpdate(continuation, true)
            }
        }
    } catch (e: SecurityException) {
        throw Exception()
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdate(
        continuation: Continuation<LatLng?>?,
        highAccuracy: Boolean
    ) = try {
        locationManager.requestLocationUpdates(
            LocationRequest.create()
                .setInterval((if (highAccuracy) 5 else 20) * 1000L)
                .setFastestInterval((if (highAccuracy) 5 else 20) * 1000L)
                .setMaxWaitTime((if (highAccuracy) 20 else 40) * 1000L)
                .setPriority(
                    if (highAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY
                    else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                ),
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    try {
                        // Unregistering on the first result makes each request a single fix.
                        locationManager.removeLocationUpdates(this)
                        lastLocation = locationResult?.lastLocation
                        timestamp = System.currentTimeMillis()
                        continuation?.resume(locationResult?.lastLocation?.toLatLng())
                    } catch (e: IllegalStateException) {
                    }
                }
            },
            Looper.getMainLooper()
        )
    } catch (e: SecurityException) {
        throw Exception()
    }

    override suspend fun getLastKnownLocation(): LatLng? = suspendCoroutine {
        requestLastKnownLocation(it)
    }

    override suspend fun getLocation(highAccuracy: Boolean): LatLng? = suspendCoroutine {
        if (coldStart.getAndSet(false)) {
            val location = storage.get(KEY_LOCATION, LatLng::class.java)
            if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                it.resume(location)
                requestLocationUpdate(null, highAccuracy)
                return@suspendCoroutine
            }
        }
        timestamp?.let { timestamp ->
            if (abs(System.currentTimeMillis() - timestamp) < 60 * 1000L) {
                val location = lastLocation?.toLatLng()
                it.resume(location)
                return@suspendCoroutine
            }
        }
        requestLocationUpdate(it, highAccuracy)
        if (timestamp == null)
            requestLastKnownLocation(it)
    }
}
