/*
 * Shows a bottom sheet that lists cities, marks the current one, and sets the user's city when a
 * row is tapped. It works through a Koin view model shared with the activity. Loading state
 * toggles a loader overlay. Selection is matched against unauthCityId for signed-out users, or
 * against the loaded user's current city for signed-in ones. The host's menu button is hidden when
 * the view is created and shown again on dismiss, and a user update closes the sheet after half a
 * second.
 */
package com.zenvara.client.clean.presentation.dialog.discovery

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.adapters.city.CityAdapter
import com.zenvara.client.adapters.city.CityItem
import com.zenvara.client.clean.entity.onboarding.City
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.zip
import databinding.DialogSelectCityBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectCityDialog : RoundedTopBottomSheetDialogFragment(
    cancellable = true, withCornerRadius = 24.dpToPx()
) {
    lateinit var binding: DialogSelectCityBinding

    /**
     * Scoped to the activity, so loading and selection state are shared with the screen under the
     * sheet.
     */
    private val discoveryVM by sharedViewModel<DiscoveryVM>()

    private lateinit var adapter: CityAdapter

    override val initialInputField: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectCityBinding.inflate(inflater, container, false)

        // Paired with the call in onDismiss; removing either leaves the menu button in the wrong
        // state.
        discoveryVM.showMenuButton(false)

        binding.ivDown.setDebouncedClickListener { dismiss() }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished handler when a newer loading value arrives, and
            // collection ends with the view lifecycle.
            discoveryVM.isLoading.collectLatest {
                binding.vLoaderBack.isVisible = it
                binding.vLoader.isVisible = it
            }
        }

        adapter = CityAdapter(object : CityAdapter.CityClickListener {
            override fun onClick(city: City) {
                discoveryVM.setNewUserCity(city)
            }
        })

        binding.rvCities.adapter = adapter

        // Called on every view creation; results reach the adapter through the onCitiesLoaded
        // observers below.
        discoveryVM.getCities()

        if (discoveryVM.isUnauth()) {
            // With unauthCityId equal to 3, only the city whose id is 3 is marked selected.
            discoveryVM.onCitiesLoaded.observe(viewLifecycleOwner) { list ->
                adapter.setItems(discoveryVM.unauthCityId.let { selectedId ->
                    list.map { CityItem(it, it.id == selectedId) }
                })
            }
        } else {
            // Cities are compared with user.currentCity; a null current city leaves every row
            // unselected.
            discoveryVM.onCitiesLoaded.zip(discoveryVM.onUserLoaded)
                .observe(viewLifecycleOwner) { (cities, user) ->
                    adapter.setItems(cities.map { CityItem(it, it.id == user.currentCity?.id) })
                }
        }

        discoveryVM.onUserUpdated.observe(viewLifecycleOwner) {
            // Waits 500 ms on the root view before closing the sheet.
            binding.root.postDelayed({ dismiss() }, 500)
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        discoveryVM.showMenuButton(true)
    }
}
