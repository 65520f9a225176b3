/*
 * Runs the location-selection onboarding step: a Compose screen whose callbacks forward user
 * actions to SelectLocationVM, and a collector that turns the VM's navState into navigation, a
 * permission request or a location-enable dialog. The VM re-checks permissions on every resume.
 * When the system permission result reports every permission granted, the fragment logs an
 * analytics event and asks the VM for the location. The permission launcher is registered in
 * onViewCreated and used only from the navState collector, which runs only while the lifecycle is
 * at least STARTED, so the launcher is set before it is needed.
 */
package com.zenvara.client.features.onboarding.select_location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.permissions.Permissions
import com.zenvara.client.SplashActivity
import com.zenvara.client.analytics.Event.ProfileViewedEvent
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.showEnableLocationDialog
import com.zenvara.client.features.onboarding.select_location.ui.SelectLocationListener
import com.zenvara.client.features.onboarding.select_location.ui.SelectLocationWindow
import com.zenvara.client.shared.compose.theme.AppTheme
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectLocationFragment : Fragment() {

    internal val selectLocationVM by viewModel<SelectLocationVM>()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts here, but flowWithLifecycle collects only while the lifecycle is at
        // least STARTED. States are therefore handled after onViewCreated, and collection pauses
        // while the fragment is stopped.
        selectLocationVM.navState
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                if (state.notifications) {
                    // Flags are checked in priority order and only the first one set is acted on.
                    // For example, a state with both notifications and permissions set only
                    // navigates.
                    findNavController().navigateSafely(SelectLocationFragmentDirections.navActionNotificationsPermission())
                } else if (state.next) {
                    (requireActivity() as? SplashActivity)?.handleNavigation()
                } else if (state.permissions) {
                    // As a StateFlow, navState delivers its current value when collection resumes,
                    // so a permissions state still held then launches the request again.
                    activityResultLauncher.launch(Permissions.getLocationPermissions())
                } else if (state.enableLocation) {
                    showEnableLocationDialog()
                }
                // Runs after every emission, even one with no flag set or a next state ignored
                // because the host is not a SplashActivity.
                selectLocationVM.dropNavState()
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the system permission dialog or location
        // settings, so the VM can re-evaluate access each time.
        selectLocationVM.checkLocationPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val isAllPermissionsApproved = permissions.entries.fold(true) { acc, item ->
                val isApproved = item.value
                acc && isApproved
            }
            // The fold starts at true, so an empty result map counts as all approved. For example,
            // {fine=true, coarse=false} folds to false, and nothing further happens.
            if (isAllPermissionsApproved) {
                AnalyticsAgentHub.dispatch(ProfileViewedEvent)
                selectLocationVM.requestLocation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            // Disposes the composition when the fragment's own lifecycle is destroyed, not when
            // its view is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@SelectLocationFragment))
            setContent {
                AppTheme {
                    // The screen reads state from the VM directly, and each listener callback
                    // forwards straight to the matching VM method.
                    SelectLocationWindow(selectLocationVM, object : SelectLocationListener {
                        override fun onGeoItemClick(geoLocation: GeoLocation) {
                            selectLocationVM.onGeoLocation(geoLocation)
                        }

                        override fun onSearch(query: String) {
                            selectLocationVM.onSearch(query)
                        }

                        override fun onUseCurrentLocationClick() {
                            selectLocationVM.onUseCurrentLocation()
                        }

                        override fun onCancel() {

                        }
                    })
                }
            }
        }
    }
}
