/*
 * Decides what happens when the map is ready: with location enabled it requests the location and
 * shows the loader; otherwise it asks for permissions once, and after that shows the
 * enable-location dialog.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.view.View
import app.permissions.Permissions
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.features.location.showEnableLocationDialog

internal suspend fun DiscoveryFragment.checkLocationOnMapReady() {
    if (requireActivity().isLocationEnabled()) {
        discoveryVM.requestLocation()
        binding.locationLoader.visibility = View.VISIBLE
        binding.locationIcon.visibility = View.INVISIBLE
        return
    }
    if (!discoveryVM.isLocationPermissionsAsked()) {
        binding.locationLoader.visibility = View.VISIBLE
        binding.locationIcon.visibility = View.INVISIBLE
        locationPermissionLauncher.launch(Permissions.getLocationPermissions())
        // Recorded so the next call skips the request and falls through to the dialog.
        discoveryVM.setLocationPermissionsAsked()
        return
    }

    showEnableLocationDialog()
}
