/*
 * Works as a routing screen with no UI logic. It observes dpStatus from the activity-scoped
 * DietaryPrefsVM and navigates according to each DpAction. The two onboarding actions both open
 * the onboarding start screen: one passes isAuth true and the other false. EDIT_DP opens settings,
 * and any other action is ignored. Values are delivered only while the lifecycle is at least
 * STARTED. checkDpStatus is requested when collection begins.
 */
package com.zenvara.client.clean.presentation.fragment.dietary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.DpStartBinding
import com.zenvara.client.clean.presentation.viewmodel.dietary.DietaryPrefsVM
import com.zenvara.client.clean.presentation.viewmodel.dietary.DpAction
import com.zenvara.client.core.ext.navigateSafely
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DpStartFragment : Fragment() {
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * dpStatus.
     */
    private val dietaryPrefsVM: DietaryPrefsVM by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in onCreate on the fragment's lifecycleScope, so the collection outlives view
        // recreation and runs once per fragment instance.
        dietaryPrefsVM.dpStatus.asFlow()
            .flowWithLifecycle(lifecycle)
            // Skip the same action when LiveData delivers it again after a restart
            .distinctUntilChanged()
            // Re-check the status each time collection starts
            .onStart { dietaryPrefsVM.checkDpStatus() }
            .onEach { action ->
                when (action) {
                    // The Boolean becomes the isAuth argument that DpOnboardingStartFragment uses
                    // for its button label and target.
                    DpAction.START_DP_ONBOARDING_FOR_AUTH ->
                        findNavController().navigateSafely(DpStartFragmentDirections.navActionStartToStartOnboarding(true))

                    DpAction.START_DP_ONBOARDING_FOR_UNAUTH ->
                        findNavController().navigateSafely(DpStartFragmentDirections.navActionStartToStartOnboarding(false))

                    DpAction.EDIT_DP ->
                        findNavController().navigateSafely(DpStartFragmentDirections.navActionStartToSettings())

                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The binding stays local because nothing in the view is accessed after inflation.
        val binding = DpStartBinding.inflate(inflater, container, false)

        return binding.rootView
    }
}
