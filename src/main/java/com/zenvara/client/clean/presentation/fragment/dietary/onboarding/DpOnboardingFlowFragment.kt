/*
 * Hosts the dietary onboarding steps in a nested navigation graph and surrounds them with a shared
 * progress bar, back icon and next button. A destination listener tracks the current step and
 * supplies the progress, button text, icon and next direction. The activity-scoped view model
 * loads preferences and reports the next-button state, the submit result and errors. The listener,
 * the button handlers and navController are wired only after the child transaction commits.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.binding.FragmentDpOnboardingFlowBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.NavigationResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.viewmodel.dietary.DpOnboardingVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DpOnboardingFlowFragment : Fragment() {

    private lateinit var binding: FragmentDpOnboardingFlowBinding
    private lateinit var navController: NavController
    /**
     * Created in initListener, which runs inside runOnCommit, so it must not be read before that
     * commit has run.
     */
    private lateinit var destinationListener: DpOnboardingDestinationListener

    /**
     * Scoped to the activity, so its state lives longer than this fragment's view.
     */
    private val dpOnboardingVM: DpOnboardingVM by activityViewModel()

    private fun animateProgressBar(newValue: Int) {
        val animation = ObjectAnimator.ofInt(binding.progress, "progress", newValue).apply {
            interpolator = AccelerateInterpolator()
            duration = 200 //starts from previous value
        }
        animation.start()
    }

    private fun initBackButton() {
        binding.back.setDebouncedClickListener {
            onBackPress()
        }
    }

    private fun initButton() {
        binding.next.setText(destinationListener.getButtonText())
        binding.next.setDebouncedClickListener {
            // A null direction marks the last step: instead of navigating, the view model submits,
            // and a true submitStatus later leads to the finish screen.
            val nextDirection = destinationListener.getNextDirection()
            if (nextDirection != null) {
                navController.navigateSafely(nextDirection)
            } else {
                dpOnboardingVM.submitOnboarding()
            }
        }
    }

    private fun initListener() {
        destinationListener = DpOnboardingDestinationListener(requireContext())
        // Every progress value also refreshes the button text and the back icon, so all three stay
        // in step with the current destination.
        observeLiveData(destinationListener.progress) {
            animateProgressBar(it)
            binding.next.setText(destinationListener.getButtonText())
            binding.back.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), destinationListener.getImageIconId())
            )
        }
    }

    private fun onBackPress() {
        // On the start destination the activity is finished, and navigateUp is still called on the
        // nested controller afterwards.
        if (destinationListener.isStartDestination()) {
            requireActivity().finish()
        }
        navController.navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDpOnboardingFlowBinding.inflate(
            inflater, container, false
        )

        val navHostFragment =
            NavHostFragment.create(NavigationResources.nested_nav_dp_onboarding)
        childFragmentManager.commit {
            replace(
                ResourceIds.fcvChildNavHostContainer,
                navHostFragment
            )
            setPrimaryNavigationFragment(navHostFragment)
            // runOnCommit runs once the child NavHostFragment is attached, which is when its
            // navController can be read.
            runOnCommit {
                initListener()
                initButton()
                initBackButton()
                navController = navHostFragment.navController
                // Added last, because the listener may report the current destination at once, and
                // the buttons and fields it touches must already exist.
                navController.addOnDestinationChangedListener(destinationListener)
            }
        }

        // Runs on every view creation, so recreating the view reloads the preferences.
        dpOnboardingVM.loadDietaryPrefs()

        observeLiveData(dpOnboardingVM.nextButton) {
            binding.next.isEnabled = it.isEnabled
            binding.next.isVisible = it.isVisible
            // While loading, the button is not clickable, its text switches to the primary colour
            // and the loader is shown.
            binding.next.setTextColorRes(if (it.isLoading) ColorResources.primary else ColorResources.white)
            binding.next.isClickable = !it.isLoading
            binding.loader.visibility = if (it.isLoading) View.VISIBLE else View.GONE
        }

        observeLiveData(dpOnboardingVM.submitStatus) {
            if (it)
                // findNavController here returns the outer controller that holds this fragment,
                // not the nested onboarding one.
                findNavController().navigateSafely(DpOnboardingFlowFragmentDirections.navActionOnboardingFlowToOnboardingFinish())
        }

        // Collects only while the lifecycle is at least STARTED, and each error shows a new
        // dialog.
        dpOnboardingVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            // Set by the key listener before it dismisses the dialog, so only a dismissal without
            // a retry goes back.
            var retrying = false
            GenericDialog.newInstance(
                title = getString(StringResources2.whoops),
                text = getString(StringResources2.error_descr),
                leftButton = null,
                rightButton = getString(StringResources2.try_again),
                cancelable = true
            )
                .withOnDismissListener {
                    if (!retrying) onBackPress()
                }
                .withOnKeyListener { dialog, _ ->
                    retrying = true
                    dpOnboardingVM.loadDietaryPrefs()
                    dialog.dismiss()
                }
                .show(childFragmentManager, "request_error")
        }.launchIn(lifecycleScope)

        // The system back press takes the same path as the toolbar back button.
        addBackPressedCallback {
            onBackPress()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is set only in onCreateView, so a fragment destroyed without a view skips this
        // step.
        if (::binding.isInitialized) {
            binding.loader.stopAnimations()
        }
    }
}
