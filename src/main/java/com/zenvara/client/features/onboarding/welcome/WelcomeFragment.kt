/*
 * Hosts the welcome screen as a Compose view and routes its browse, get-started and swipe
 * callbacks to WelcomeVM, analytics and navigation. WelcomeVM is scoped to this fragment, while
 * SplashActivityVM's flags, shared with the activity, decide whether the screen is skipped and
 * where browsing leads.
 */
package com.zenvara.client.features.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.features.onboarding.welcome.ui.WelcomeContent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeFragment : Fragment() {
	private val welcomeVM by viewModel<WelcomeVM>()
	/**
	 * Activity-scoped, so its flags are shared with the hosting activity rather than recreated for
	 * each fragment.
	 */
	private val splashActivityVM by activityViewModel<SplashActivityVM>()

	override fun onResume() {
		super.onResume()
		welcomeVM.paintSystemBars()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// No return follows the redirect, so onWelcomeScreenShown below still runs in both cases.
		if (splashActivityVM.fromCheckout || splashActivityVM.fromDp){
			findNavController().navigateSafely(WelcomeFragmentDirections.navActionWelcomeToEnterPhone())
		}
		welcomeVM.onWelcomeScreenShown()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): ComposeView {
		val view = ComposeView(requireContext())
		// The composition is disposed with the fragment's own lifecycle, not with the view
		// lifecycle.
		view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this))
		// The window's current color is handed over before any content is set.
		welcomeVM.saveNavigationBarColor(requireActivity().window.navigationBarColor)
		view.setContent {
			WelcomeContent(welcomeVM, object : WelcomeListener {
				override fun onBrowseClick() {
					AnalyticsAgentHub.dispatch(Event.HomeViewedEvent)
					welcomeVM.onBrowseRestaurantsClick()
					// Launched in lifecycleScope, so the checks below are cancelled if the
					// fragment is destroyed.
					lifecycleScope.launch {
						// Authorized users go to location setup; others skip to discovery only
						// when a location is set or migrated, and otherwise also go to location
						// setup.
						if (welcomeVM.isAuthorized()) findNavController().navigateSafely(
							WelcomeFragmentDirections.navActionWelcomeToEnableLocation()
						) else if (splashActivityVM.isLocationSetOrMigrate()) {
							IntercomProvider.registerUser(false)
							findNavController().navigateSafely(WelcomeFragmentDirections.navActionWelcomeToDiscovery())
							// Finishing the hosting activity after navigating leaves no welcome
							// screen to return to.
							requireActivity().finish()
						} else findNavController().navigateSafely(WelcomeFragmentDirections.navActionWelcomeToEnableLocation())
					}
				}

				override fun onGetStartedClick() {
					AnalyticsAgentHub.dispatch(Event.ReorderViewedEvent)
					welcomeVM.onSignUpOrLoginClick()
					findNavController().navigateSafely(WelcomeFragmentDirections.navActionWelcomeToEnterPhone())
				}

				override fun onSlideSwiped() {
					welcomeVM.onCarouselTapSwipe()
				}
			})
		}
		return view
	}
}
