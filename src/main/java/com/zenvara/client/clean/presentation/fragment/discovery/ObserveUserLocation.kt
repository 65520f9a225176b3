/*
 * Suspends until the first non-null user location arrives, then searches there once, so later
 * location updates trigger no search.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.features.location.models.latLng
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun DiscoveryFragment.observeUserLocation() {
    val userLocation = discoveryVM.userLocationFlow.filterNotNull().first()
    discoveryVM.search(userLocation.latLng)
}
