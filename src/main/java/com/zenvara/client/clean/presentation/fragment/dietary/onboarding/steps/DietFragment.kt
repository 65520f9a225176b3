/*
 * Shows the diet step of onboarding as a flow layout of checkable buttons built from the diet
 * category in the shared prefs. Each prefs emission clears the container and rebuilds every
 * button. Toggling a button reports the item to the view model, which sends out new prefs that
 * redraw the list.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.DpItemBinding2
import app.binding.FragmentDpOnboardingDietBinding
import com.zenvara.client.clean.presentation.viewmodel.dietary.DpOnboardingVM
import com.zenvara.client.clean.presentation.viewmodel.dietary.Step
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.models.dietary.DpCategoryType
import com.zenvara.client.core.models.dietary.getCategory
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DietFragment : Fragment() {

    /**
     * Obtained from the activity scope, so it shares selection state with the other onboarding
     * steps.
     */
    internal val dpOnboardingVM: DpOnboardingVM by activityViewModel()
    private lateinit var binding: FragmentDpOnboardingDietBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDpOnboardingDietBinding.inflate(inflater, container, false)
        dpOnboardingVM.setCurrentStep(Step.DIET)

        observeLiveData(this, dpOnboardingVM.prefs) { prefs ->
            val category = prefs.getCategory(DpCategoryType.DIET)
            binding.tvTitle.text = category.onboardingTitle
            binding.tvDescription.text = category.description

            // Without clearing first, each new emission would add a second copy of every button.
            binding.flContainer.removeAllViews()
            // This spacing goes only on the right and bottom of each button, so buttons in a row
            // and rows themselves are separated, but there is no gap at the container's left or
            // top edge.
            val itemPadding = dpToPx(8)
            category.items.forEach { dpItem ->
                val itemBinding = DpItemBinding2.inflate(
                    inflater,
                    null,
                    false
                )

                itemBinding.checkableButton.text = dpItem.title
                // Applied before any listener is attached, so setting the starting state cannot
                // call onItemClicked.
                itemBinding.checkableButton.setCheckedSilent(dpItem.isSelected)
                // The new checked value is ignored; the captured item from this emission is sent
                // and the view model works out the change.
                itemBinding.checkableButton.setOnCheckedChangeListener { _, _ ->
                    dpOnboardingVM.onItemClicked((DpCategoryType.DIET), dpItem)
                }

                val lp = FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(0, 0, itemPadding, itemPadding)
                binding.flContainer.addView(itemBinding.rootView, lp)
            }

        }

        return binding.root
    }
}
