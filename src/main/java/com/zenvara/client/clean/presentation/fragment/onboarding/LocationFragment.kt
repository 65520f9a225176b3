/*
 * Runs an onboarding step that asks for location permission, gets a device location and then moves
 * the user on. The fragment passes clicks and permission results to LocationVM. It reacts to two
 * of its flows: a raw location, which it turns into a geolocation lookup, and a flag that the user
 * location was saved, which ends loading and navigates. isLoading is set true whenever a location
 * request starts and false when a result or a null location arrives, and it drives the loader
 * views.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LocationBinding
import app.permissions.Permissions
import com.zenvara.client.SplashActivity
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.onboarding.LocationVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.toLatLng
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.ext.setDebouncedClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationFragment : Fragment() {

    private lateinit var binding: LocationBinding
    private val locationVM: LocationVM by viewModel()
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Picks one of three destinations. With a stored user location it opens the
     * notification-permission screen when the view model asks for it, or else hands off to
     * SplashActivity. The safe cast means nothing happens under any other host activity. Without a
     * stored location it opens manual location selection.
     */
    private fun navigateToNextScreen() {
        lifecycleScope.launch {
            if (locationVM.hasUserLocation()) {
                if (locationVM.shouldAskForNotificationPermission(requireContext())) {
                    findNavController().navigateSafely(LocationFragmentDirections.navActionNotificationsPermission())
                } else {
                    (requireActivity() as? SplashActivity)?.handleNavigation()
                }
            } else {
                findNavController().navigateSafely(LocationFragmentDirections.navSelectLocation())
            }
        }
    }

    /**
     * Back closes the whole activity instead of popping the navigation stack.
     */
    private fun onBackPressed() {
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationVM.onEnableLocationScreenShown()
        // Registered in onViewCreated, before the fragment starts, so the launcher exists before
        // allowButton can be clicked.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            locationVM.setLocationPermissionsAsked()
            // An empty result map counts as all granted, because all() returns true when there are
            // no elements.
            val allGranted = permissions.values.all { it }
            if (allGranted) {
                AnalyticsAgentHub.dispatch(Event.LocationPermissionGranted)
                // The location collector set up in onCreate picks up the result of this request.
                locationVM.requestLocation()
                locationVM.isLoading.value = true
            }
            else {
                // A denial still moves on, and navigateToNextScreen goes to manual selection when
                // no user location is stored.
                navigateToNextScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These collectors use the fragment lifecycle, not the view lifecycle, so they outlive
        // view recreation and only collect while started. Each emission stops further updates
        // first, so one location leads to at most one lookup.
        locationVM.location.flowWithLifecycle(lifecycle).onEach { location ->
            locationVM.stopLocationUpdates()
            if (location != null) {
                locationVM.getGeoLocation(location.toLatLng())
            } else {
                locationVM.isLoading.update { false }
                navigateToNextScreen()
            }
        }.launchIn(lifecycleScope)

        // Only true values pass, meaning the looked-up location was stored.
        locationVM.userLocationUpdated.flowWithLifecycle(lifecycle).filter { it }.onEach {
            locationVM.isLoading.update { false }
            navigateToNextScreen()
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LocationBinding.inflate(inflater, container, false)
        // With location services already on, the request starts without waiting for the allow
        // button.
        if (requireActivity().isLocationEnabled()) {
            locationVM.requestLocation()
            locationVM.isLoading.value = true
        }
        // Collected in the view lifecycle scope because it writes to binding views.
        viewLifecycleOwner.lifecycleScope.launch {
            locationVM.isLoading.collectLatest {
                binding.loader.isVisible = it
                binding.loaderBack.setIsLoading(it)
            }
        }
        binding.allowButton.setDebouncedClickListener {
            locationVM.onAllowLocationClick()
            activityResultLauncher.launch(Permissions.getLocationPermissions())
        }
        binding.notNowButton.setDebouncedClickListener {
            locationVM.onAllowLocationNotNowClick()
            navigateToNextScreen()
        }
        addBackPressedCallback(::onBackPressed)
        // A retry for the geolocation tag restarts the whole location request, not just the
        // lookup. Other tags are ignored.
        handleNetworkIssues(
            locationVM.noInternetConnection,
            serverErrorEvent = locationVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            onTryAgainAction = { tag ->
                when (tag) {
                    "TAG_GET_GEO_LOCATION" -> {
                        locationVM.requestLocation()
                        locationVM.isLoading.value = true
                    }
                }
            }
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView ever inflating the binding, hence the check.
        if (::binding.isInitialized) binding.loader.stopAnimations()
    }
}
