/*
 * Shows the food step of dietary onboarding as a grid of selectable tiles. Each time its view is
 * created, it marks the food step as current in a view model shared with the host activity. It
 * then reports tile taps to that view model under the food category. It redraws the title,
 * description and tiles from the food category of each preferences emission.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentDpOnboardingFoodBinding
import com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.rv.TileAdapter
import com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.rv.TileType
import com.zenvara.client.clean.presentation.viewmodel.dietary.DpOnboardingVM
import com.zenvara.client.clean.presentation.viewmodel.dietary.Step
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.models.dietary.DpCategoryType
import com.zenvara.client.core.models.dietary.getCategory
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FoodFragment : Fragment() {

    private lateinit var binding: FragmentDpOnboardingFoodBinding
    /**
     * Scoped to the host activity, so each onboarding step fragment that asks for it gets the same
     * instance, and picked items outlive this fragment.
     */
    private val dpOnboardingVM: DpOnboardingVM by activityViewModel()
    private lateinit var adapter: TileAdapter

    companion object {
        const val COLUMNS_COUNT = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDpOnboardingFoodBinding.inflate(inflater, container, false)

        dpOnboardingVM.setCurrentStep(Step.FOOD)

        adapter = TileAdapter(TileType.FOOD) { selectedItem ->
            dpOnboardingVM.onItemClicked(DpCategoryType.FOOD, selectedItem)
        }

        // With three columns, a list of seven items fills two full rows and puts one tile in a
        // third.
        binding.foodList.layoutManager = GridLayoutManager(requireContext(), COLUMNS_COUNT)
        binding.foodList.adapter = adapter

        observeLiveData(dpOnboardingVM.prefs) {
            it.getCategory(DpCategoryType.FOOD).let { category ->
                binding.title.text = category.onboardingTitle
                binding.description.text = category.description
                adapter.items = category.items
            }
        }

        return binding.root
    }
}
