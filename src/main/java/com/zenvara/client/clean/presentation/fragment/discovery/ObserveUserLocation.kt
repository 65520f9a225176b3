package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.features.location.models.latLng
import kotlinx.coroutines.flow.s
import kotlinx.coroutines.flow.t

/**
 * Runs one search with the location taken from userLocation.
 */
internal suspend fun DiscoveryFragment.observeUserLocation() {
    val userLocation = discoveryVM.userLocation.s().t()
    discoveryVM.search(userLocation.latLng)
}
