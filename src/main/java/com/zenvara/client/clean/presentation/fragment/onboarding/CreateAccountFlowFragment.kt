/*
 * Runs a multi-step account creation flow. A nested nav host holds the step screens, while this
 * fragment owns the shared back and next controls, the progress bar and the button label. Pressing
 * next calls a submit handler chosen by the current step. The shared view model then emits events
 * that advance the nested graph, open the policy screen, show errors, or, on success, log
 * analytics and move on to the location check. A destination listener, created once the child
 * transaction commits, supplies the current step, the next direction and progress values. Back
 * presses step through the nested graph and are ignored while loading.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.CreateAccountFlowBinding
import com.zenvara.client.R
import com.zenvara.client.SplashActivity
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.onboarding.create_account.CreateAccountDestinationChangeListener
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateAccountFlowVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CreateAccountFlowFragment : Fragment() {

    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with any
     * other screen that takes it from the same activity.
     */
    private val createAccountFlowVM by activityViewModel<CreateAccountFlowVM>()
    private val splashActivityVM by activityViewModel<SplashActivityVM>()

    private lateinit var binding: CreateAccountFlowBinding
    private lateinit var navController: NavController
    /**
     * Assigned only inside the commit callback below, so it and navController can be read only
     * after the child transaction has committed.
     */
    private lateinit var destinationListener: CreateAccountDestinationChangeListener

    private val interpolator = AccelerateInterpolator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreation so the nested nav host is set up only once
        if (!::binding.isInitialized) {
            binding = CreateAccountFlowBinding.inflate(inflater, container, false)
            val navHostFragment = NavHostFragment.create(R.navigation.nested_nav_create_account)

            childFragmentManager
                .beginTransaction()
                .replace(R.id.flChildNavHostContainer, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .runOnCommit {
                    // The nested NavController is available only once the NavHostFragment is
                    // attached, which is why these assignments wait for the commit.
                    navController = navHostFragment.navController
                    destinationListener = initDestinationListener()
                    navController.addOnDestinationChangedListener(destinationListener)
                }
                .commit()
        }

        lifecycleScope.launch {
            // collectLatest lets a newer loading value replace the handling of an older one; the
            // flag also blocks navigateBack.
            createAccountFlowVM.isLoading.collectLatest { binding.nextButton.setLoading(it) }
        }
        lifecycleScope.launch {
            createAccountFlowVM.isButtonEnabled.collect { binding.nextButton.isEnabled = it }
        }

        val args = navArgs<CreateAccountFlowFragmentArgs>().value

        createAccountFlowVM.data = args.data
        createAccountFlowVM.init()

        binding.backImage.setDebouncedClickListener {
            navigateBack()
        }

        binding.nextButton.setDebouncedClickListener {
            // The when has no else branch, so any other destination submits nothing, but
            // onButtonClick still runs with the last-screen flag.
            when (destinationListener.currentDestination) {
                R.id.enter_email -> createAccountFlowVM.onEmailSubmitClick()
                R.id.enter_name -> createAccountFlowVM.onNameSubmitClick()
                R.id.enter_password -> createAccountFlowVM.onPasswordSubmitClick()
            }
            createAccountFlowVM.onButtonClick(isLastScreen())
        }

        // getNextDirection() is null on the last step, so nothing is navigated there.
        createAccountFlowVM.onNextScreenNavigationRequired.observe(viewLifecycleOwner) {
            destinationListener.getNextDirection()?.let {
                navController.navigateSafely(it)
            }
        }

        createAccountFlowVM.onNavigatePolicy.observe(viewLifecycleOwner) {
            findNavController().navigateSafely(
                CreateAccountFlowFragmentDirections.navActionCreateAccountPredefinedToPolicy(
                    it
                )
            )
            binding.navHostContainer.removeAllViews()
        }

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so each
        // error received in that window shows its own dialog tagged "error".
        createAccountFlowVM.errorMessage
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The key listener dismisses the dialog on any key event, including back.
                GenericDialog.newInstance(
                    getString(R.string.whoops),
                    it,
                    leftButton = null,
                    rightButton = getString(R.string.got_it)
                ).withOnKeyListener { dialog, _ ->
                    dialog.dismiss()
                }.show(childFragmentManager, "error")
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The retry action clicks the next button again, which reruns the current step's submit
        // and onButtonClick.
        handleNetworkIssues(
            noInternetConnectionEvent = createAccountFlowVM.noInternetConnection,
            serverErrorEvent = createAccountFlowVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
        ) { binding.nextButton.performClick() }

        createAccountFlowVM.onSuccessRegistration.observe(viewLifecycleOwner) {
            AnalyticsAgentHub.dispatch(Event.RegistrationCompletedEvent)
            findNavController().navigateSafely(
                CreateAccountFlowFragmentDirections.navActionCreateAccountPredefinedToCheckLocation()
            )
        }

        splashActivityVM.onUserUpdated.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }

        // The callback is enabled from the start and tied to the view lifecycle, so while the view
        // exists it replaces the default back handling with navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )

        return binding.rootView
    }

    private fun initDestinationListener(): CreateAccountDestinationChangeListener {
        val listener = CreateAccountDestinationChangeListener().apply {
            // Progress is observed with the fragment as lifecycle owner. Each value animates the
            // bar and the counter text and refreshes the button label from the listener's
            // getButtonText().
            progress.observe(this@CreateAccountFlowFragment) { id ->
                animateProgressBar(id)
                animateProgressValue(id)
                binding.nextButton.setText(getString(getButtonText()))
            }
        }
        return listener
    }


    /**
     * The last step is the one for which the listener offers no next direction.
     */
    private fun isLastScreen() = destinationListener.getNextDirection() == null

    private fun animateProgressBar(newValue: Int) {
        binding.progressBar.run {
            // With a single target value, the animator starts from the bar's current progress and
            // animates it by property name over 200 ms.
            ObjectAnimator.ofInt(this, "progress", newValue).apply {
                interpolator = this@CreateAccountFlowFragment.interpolator
                duration = 200
                start()
            }
        }
    }

    private fun animateProgressValue(newValue: Int) {
        // Skips the text fade when the bar already reports the new value.
        if (newValue == binding.progressBar.progress) {
            return
        }
        // Fades to 0.2 alpha over 300 ms and reverses once, about 600 ms in all. The text changes
        // on the repeat, while it is faintest.
        ObjectAnimator.ofFloat(binding.progressText, View.ALPHA, 1.0f, 0.2f).apply {
            duration = 300
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            interpolator = this@CreateAccountFlowFragment.interpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    // Progress is held in hundredths. For example, a value of 200 with a max of
                    // 400 formats as 2 and 4.
                    binding.progressText.text =
                        getString(R.string.sign_up_progress_value, (newValue / 100),
                            binding.progressBar.max / 100
                        )
                }
            })
            start()
        }
    }

    private fun navigateBack() {
        // Back is ignored while a request is loading, so the flow cannot be left mid-submit.
        if (createAccountFlowVM.isLoading.value) return

        // On the nested start step, the outer controller navigates up and leaves the flow.
        // Otherwise, including when currentDestination is null, the nested graph pops one step.
        when (navController.currentDestination?.id) {
            navController.graph.startDestinationId -> findNavController().navigateUp()
            else -> navController.navigateUp()
        }
    }
}
