/*
 * Shows the allergies step of dietary onboarding as a three-column grid of tiles. Taps go to the
 * activity-scoped onboarding view model as allergy-category clicks. The view model's prefs stream
 * then sends back the title, description and tile list. Nothing changes the displayed selection
 * locally: every change arrives through the observed prefs.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DpOnboardingAllergiesBinding
import com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.rv.TileAdapter
import com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.rv.TileType
import com.zenvara.client.clean.presentation.viewmodel.dietary.DpOnboardingVM
import com.zenvara.client.clean.presentation.viewmodel.dietary.Step
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.models.dietary.DpCategoryType
import com.zenvara.client.core.models.dietary.getCategory
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AllergiesFragment : Fragment() {

    companion object {

        const val COLUMNS_COUNT = 3
    }

    /**
     * Scoped to the activity, so every onboarding step shares this instance and its prefs state.
     */
    private val dpOnboardingVM: DpOnboardingVM by activityViewModel()

    private lateinit var binding: DpOnboardingAllergiesBinding
    private lateinit var adapter: TileAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DpOnboardingAllergiesBinding.inflate(inflater, container, false)
        // Runs on each view creation, so returning to this step marks it current again.
        dpOnboardingVM.setCurrentStep(Step.ALLERGIES)

        // Passes the tapped item as is; the view model decides what the click does to the
        // selection.
        adapter = TileAdapter(TileType.ALLERGY) { dpItem ->
            dpOnboardingVM.onItemClicked((DpCategoryType.ALLERGY), dpItem)
        }
        // With three columns, seven allergy items form rows of 3, 3 and 1.
        binding.allergyList.layoutManager = GridLayoutManager(requireContext(), COLUMNS_COUNT)
        binding.allergyList.adapter = adapter

        // Each prefs emission replaces the whole tile list, so the grid follows the view model's
        // latest state.
        observeLiveData(this, dpOnboardingVM.prefs) { prefs ->
            val category = prefs.getCategory(DpCategoryType.ALLERGY)
            binding.title.text = category.onboardingTitle
            binding.description.text = category.description
            adapter.items = category.items
        }

        return binding.root
    }
}
