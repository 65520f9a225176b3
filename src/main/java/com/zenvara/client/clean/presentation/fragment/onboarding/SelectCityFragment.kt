/*
 * Shows a list of cities, marks the one already chosen and saves the user's pick. SelectCityVM
 * loads the cities and drives the loader, while a click asks SplashActivityVM to update the city
 * id. When SplashActivityVM reports the updated user, the screen clears the loader, passes the
 * user to the shared DiscoveryVM and leaves. Where it goes next depends on the host activity, on
 * the navigation args and on whether the user pressed back.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import com.zenvara.client.core.ext.dpToPx
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.R
import com.zenvara.client.SplashActivity
import com.zenvara.client.adapters.city.CityAdapter
import com.zenvara.client.adapters.city.CityItem
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.SelectCityVM
import androidx.core.view.setPadding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.SelectCityBinding
import androidx.fragment.app.Fragment

class SelectCityFragment : Fragment() {

    internal lateinit var binding: SelectCityBinding
    private lateinit var args: SelectCityFragmentArgs
    private val splashActivityVM: SplashActivityVM by sharedViewModel()
    private val discoveryVM: DiscoveryVM by sharedViewModel()
    private lateinit var adapter: CityAdapter

    private val cityVM: SelectCityVM by viewModel()
    /**
     * The loader turns on here and stays on until onUserUpdated emits, which blocks further picks
     * while the update runs.
     */
    private val cityClickListener = object : CityAdapter.CityClickListener {
        override fun onClick(city: City) {
            cityVM.isLoading.value = true
            splashActivityVM.updateUserCityID(city.id, args.isUnauthCase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Args are read in onCreate because the click listener and onNavigationClick both need
        // them. The adapter lives as long as the fragment, so it outlives a recreated view.
        args = navArgs<SelectCityFragmentArgs>().value
        adapter = CityAdapter(cityClickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SelectCityBinding.inflate(inflater, container, false)

        // This runs on every view creation, so coming back from the back stack fetches the list
        // again.
        cityVM.getCities()

        val isMarketAvailable = args.locationEnabled
        // For example, with location enabled but the city distance under the minimum, the
        // no-location title is shown.
        val shouldShowTitleWithLocation = isMarketAvailable && !args.isCityDistanceLessThanMin

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            cityVM.isLoading.collectLatest { isLoading ->
                binding.vLoader.isVisible = isLoading
                binding.loader.setIsLoading(isLoading)
            }
        }

        binding.recyclerView.adapter = adapter

        binding.tvTitleToolbar.text =
            if (shouldShowTitleWithLocation) getString(R.string.select_city_title_with_location) else getString(
                R.string.select_city_title_no_location
            )
        binding.tvTitle.text =
            if (shouldShowTitleWithLocation) getString(R.string.select_city_title_with_location) else getString(
                R.string.select_city_title_no_location
            )

        // Only an authorized user who already has a current city gets the close icon. Everyone
        // else leaves through system back.
        if (discoveryVM.isAuthorized()) {
            if (discoveryVM.onUserLoaded.value?.currentCity != null) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                binding.toolbar.setNavigationOnClickListener { onNavigationClick(true) }
                binding.tvTitleToolbar.setPadding(44.dpToPx())
            }
        }

        cityVM.onCitiesLoaded.observe(viewLifecycleOwner) { cities ->
            val selectedCityID =
                if (splashActivityVM.isAuthorized()) discoveryVM.onUserLoaded.value?.currentCity?.id
                else splashActivityVM.getUnauthCityId()

            // With no selected id, for example an unauthorized user with no stored city, no item
            // is marked.
            val items = cities.map { city ->
                CityItem(city, selectedCityID != null && city.id == selectedCityID)
            }

            adapter.submitItems(items)
        }

        // Every emission, even a null user, clears the loader and moves forward as a non-back
        // navigation.
        splashActivityVM.onUserUpdated.observe(viewLifecycleOwner) { user ->
            cityVM.isLoading.value = false
            user?.run { discoveryVM.postUser(this) }
            onNavigationClick(false)
        }

        // The callback is always enabled, so system back never skips onNavigationClick while the
        // view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onNavigationClick(true)
            })

        return binding.root
    }

    /**
     * Back from the splash flow returns to welcome. Any other exit inside SplashActivity opens its
     * next screen, and in other hosts it pops this destination.
     */
    private fun onNavigationClick(isBackPressed: Boolean) {
        if (activity is SplashActivity) {
            if (isBackPressed && args.fromSplashScreen) {
                findNavController().popBackStack(R.id.welcome, false)
            } else {
                (activity as SplashActivity).openNextScreen()
            }
        } else {
            findNavController().popBackStack()
        }
    }
}
