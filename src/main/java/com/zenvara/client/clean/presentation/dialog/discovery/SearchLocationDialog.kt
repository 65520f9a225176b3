/*
 * Shows a bottom sheet where the user picks a search location: a city from a loaded list, the
 * device location, or the map area. On creation the sheet is locked expanded until discoveryVM
 * publishes search options, which are kept in query before cities are requested. When the cities
 * arrive, the list is filled with the current city marked and the sheet is unlocked. Each choice
 * is written to the shared searchVM and the sheet is dismissed. Location access goes through a
 * permission request or, once a request has been made, a dialog leading to system settings.
 */
package com.zenvara.client.clean.presentation.dialog.discovery

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import com.zenvara.client.R
import com.zenvara.client.adapters.city.CityAdapter
import com.zenvara.client.adapters.city.CityItem
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.entity.discovery.search.SearchQuery
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.dialog.discovery.search.SearchVM
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.hasAllPermissions
import app.permissions.Permissions
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.withLocationSettings
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.FragmentSearchLocationBinding
import com.zenvara.client.core.analytics.AnalyticsAgentHub

class SearchLocationDialog :
    RoundedTopBottomSheetDialogFragment(true, topOffset = 24.dpToPx()) {

    companion object {
        /**
         * Passed to requestPermissions and matched in onRequestPermissionsResult before the
         * analytics event and location fetch run.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 43
    }

    private lateinit var adapter: CityAdapter
    private lateinit var binding: FragmentSearchLocationBinding
    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so choices written here
     * outlive the sheet.
     */
    private val discoveryVM: DiscoveryVM by sharedViewModel()
    private val searchVM: SearchVM by sharedViewModel()
    private var initialInputField:EditText? = null
    /**
     * Assigned in the onSearchOptionsUpdated observer and read when cities load to mark the
     * selected one.
     */
    private lateinit var query:SearchQuery

    // Keeps the sheet locked in the expanded state while doDisable is true
    @SuppressLint("ClickableViewAccessibility")
    private fun disableMotionTransition(doDisable: Boolean = true) {
        // With start and end both set to expanded there is nothing to animate; false restores
        // expanded to collapsed.
        if (doDisable) {
            binding.motionLayout.setTransition(R.id.expanded, R.id.expanded)
        } else {
            binding.motionLayout.setTransition(R.id.expanded, R.id.collapsed)
        }
        binding.motionLayout.t0()
        // The listener returns doDisable, so every touch is consumed while the sheet is locked and
        // passed on once it is unlocked.
        binding.motionLayout.setOnTouchListener { _, _ ->
            doDisable
        }
    }

    override fun getInitialInputField(): EditText? {
       return initialInputField
    }

    private fun showEnableLocationDialog() {
        GenericDialog.newInstance(
            getString(R.string.enable_location_title),
            getString(R.string.enable_location_text),
            positiveTxt = getString(R.string.cancel),
            negativeTxt = getString(R.string.enable_location_btn_txt),
            showPositive = true
        ).withOnKeyListener { dialog, which ->
            dialog.dismiss()
            // The labels are swapped: positive shows cancel and negative shows the enable text, so
            // BUTTON_NEGATIVE opens location settings. Any button dismisses the dialog first.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                startActivity(Intent().withLocationSettings(requireContext()))
            }
        }.show(childFragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchLocationBinding.inflate(inflater, null, false)
        // Locked so the sheet cannot be dragged while the city list is still empty.
        disableMotionTransition()
        discoveryVM.onSearchOptionsUpdated.observe(viewLifecycleOwner) {
            query = it
            // Cities are requested only after query is set, so the onCitiesLoaded observer can
            // read query.city.
            discoveryVM.getCities()
        }

        binding.ivDown.setDebouncedClickListener {
            dialog?.dismiss()
        }

        binding.tvMyLocation.setDebouncedClickListener {
            if (!requireActivity().hasAllPermissions(Permissions.getLocationPermissions())) {
                // After one request has been made, the sheet shows a dialog pointing to system
                // settings instead of asking again.
                if (discoveryVM.isLocationPermissionAsked) {
                    showEnableLocationDialog()
                } else {
                    requestPermissions(Permissions.getLocationPermissions(), LOCATION_PERMISSION_REQUEST_CODE)
                }
            } else {
                // With permission already held, show lMyLocation and hide tvMyLocationDesc, then
                // wait for onUserLocationForSearchLoaded or onCityNotFound.
                discoveryVM.getUserLocationForSearch()
                binding.lMyLocation.setVisibility(VISIBLE)
                binding.tvMyLocationDesc.visibility = GONE
                discoveryVM.setHasLocationAccess(true)
            }
        }

        binding.tvMapArea.setDebouncedClickListener {
            searchVM.setMapArea(true)
            dialog?.dismiss()
        }

        adapter = CityAdapter(object : CityAdapter.CityClickListener {
            override fun onClick(city: City) {
                searchVM.setCity(city)
                dialog?.dismiss()
            }
        })

        binding.rvCities.isNestedScrollingEnabled = false
        binding.rvCities.adapter = adapter

        discoveryVM.onCitiesLoaded.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list.map { CityItem(it, it.id == query.city?.id) })
            binding.motionLayout.progress = 0.1f
            disableMotionTransition(false)
        }

        discoveryVM.onUserLocationForSearchLoaded.observe(viewLifecycleOwner) {
            binding.lMyLocation.setVisibility(GONE)
            searchVM.setUserLocationSelected(true)
            // The sheet is dismissed only once the location arrives, so it stays open while
            // lMyLocation is visible.
            dialog?.dismiss()
        }

        // When no city matches, lMyLocation is hidden and tvMyLocationDesc is shown, and the sheet
        // stays open.
        discoveryVM.onCityNotFound.observe(viewLifecycleOwner) {
            binding.lMyLocation.setVisibility(GONE)
            binding.tvMyLocationDesc.setVisibility(VISIBLE)
        }

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Set for any request code, so the next tap made without permission shows the settings
        // dialog.
        discoveryVM.isLocationPermissionAsked = true
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            AnalyticsAgentHub.dispatch(Event.LocationPermissionEvent)
            discoveryVM.getUserLocation()
        }
    }
}
