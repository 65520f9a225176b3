/*
 * A bottom sheet lets the user pick an address, either from the device's current location or by
 * searching and tapping a geocoded result. The Compose window renders selectAddressVM state and
 * sends user actions back to it. Whenever userLocationUpdated emits true while the sheet is
 * showing, the dialog reads the stored location, copies its coordinates into the activity-scoped
 * DiscoveryVM search query and dismisses itself. Location permissions are rechecked on every
 * resume.
 */
package com.zenvara.client.features.discovery.select_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.permissions.Permissions
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.features.discovery.select_address.ui.SelectAddressWindow
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.showEnableLocationDialog
import com.zenvara.client.features.onboarding.select_location.ui.SelectLocationListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectAddressDialog :
    RoundedTopBottomSheetDialogFragment(
        marginTop = 24.dpToPx(),
    ) {
    private val selectAddressVM: SelectAddressVM by viewModel()
    /**
     * Scoped to the activity, so the updated search query outlives this dialog and is shared with
     * other screens of the same activity.
     */
    private val discoveryVM: DiscoveryVM by activityViewModel()
    /**
     * Assigned in onViewCreated; the click handler that launches it can only run once the view
     * exists.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    override val initialInputField: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started in onCreate, so each fragment instance has one collector, and it is cancelled
        // with the fragment's lifecycle.
        lifecycleScope.launch {
            selectAddressVM.userLocationUpdated.filter { it }
                .collectLatest {
                    // Emissions that arrive while the sheet is not showing are ignored.
                    if (dialog?.isShowing != true) return@collectLatest
                    selectAddressVM.getUserLocation()

                    // update current search coordinates in DiscoveryVm
                    val searchQuery = discoveryVM.searchQuery.first()
                    // A null location ends this emission without changing the search or closing
                    // the sheet.
                    val userLocation = (selectAddressVM.userLocation.first() ?: return@collectLatest)
                    // The search moves to the chosen coordinates.
                    discoveryVM.setSearchQuery(
                        searchQuery.copy(
                            latLng = userLocation.geoLocation.coordinates
                        )
                    )

                    // dismiss address selection dialog
                    try {
                        // Any IllegalStateException thrown by dismiss is swallowed, so a late
                        // emission cannot crash the app.
                        dismiss()
                    } catch (e: IllegalStateException) {
                        // no-op
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()

        // Because this runs on every resume, returning from system settings or a permission prompt
        // refreshes the permission state.
        selectAddressVM.checkLocationPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.all { it }) {
                AnalyticsAgentHub.dispatch(Event.ProfileViewedEvent)
                selectAddressVM.requestLocation()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@SelectAddressDialog)
            )
            setContent {
                SelectAddressWindow(
                    state = selectAddressVM.state.collectAsState().value,
                    listener = object : SelectLocationListener {
                        override fun onUseCurrentLocationClick() {
                            // Runs in lifecycleScope, so this work is cancelled if the fragment is
                            // destroyed mid-check.
                            lifecycleScope.launch {
                                val activity = requireActivity()
                                val isLocationEnabled = activity.isLocationEnabled()

                                // Three outcomes are possible. If location is enabled, a fix is
                                // requested. If it is disabled and permissions were asked before,
                                // the enable-location dialog is shown. If it is disabled and
                                // permissions were never asked, the system prompt is shown.
                                if (isLocationEnabled) {
                                    selectAddressVM.requestLocation()
                                } else {
                                    val isLocationPermissionsAsked = selectAddressVM.isLocationPermissionsAsked()
                                    if (isLocationPermissionsAsked) {
                                        showEnableLocationDialog()
                                    } else {
                                        // show permission system dialog
                                        activityResultLauncher.launch(Permissions.getLocationPermissions())
                                        // The flag is set right after launching the prompt rather
                                        // than in its callback. So even after a denial, the next
                                        // click shows the enable-location dialog instead of
                                        // prompting again.
                                        selectAddressVM.setLocationPermissionsAsked()
                                    }
                                }
                            }
                        }

                        override fun onCancel() {
                            dismiss()
                        }

                        override fun onSearch(query: String) {
                            selectAddressVM.onSearch(query)
                        }

                        override fun onGeoItemClick(geoLocation: GeoLocation) {
                            // A tapped search result is stored as a GEOCODE location. If the VM
                            // then emits true on userLocationUpdated, the collector in onCreate
                            // moves the search and closes the sheet.
                            selectAddressVM.updateUserLocation(
                                UserLocation(type = LocationType.GEOCODE, geoLocation = geoLocation)
                            )
                        }
                    }
                )
            }
        }
    }
}
