/*
 * Shows the details of a company meal program in Compose, with a loader while loading, and tints
 * the system bars while the screen is shown. The plan comes from the navigation arguments and goes
 * into a Koin view model. onCreate also hands that view model the activity's current bar colors.
 * onResume and onPause then ask it to paint or reset the bars, and the composition reads
 * state.resetSystemBars to choose between the saved colors and the screen's grey.
 */
package com.zenvara.client.features.wallet.b2b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.ext.openUrl
import com.zenvara.client.features.wallet.b2b.widgets.MealProgram
import com.zenvara.client.features.wallet.b2b.widgets.TryProgram
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.AppBar
import com.zenvara.client.shared.compose.widgets.AppButton
import com.zenvara.client.shared.compose.widgets.DefaultBubbleLoader
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.viewmodel.ext.android.viewModel

class B2BMealDetailsFragment : Fragment() {

	/**
	 * Fragment-scoped view model that holds the plan, the saved bar colors, the reset flag and the
	 * loading flag used below.
	 */
	private val mealProgramVM: B2BMealProgramVM by viewModel()

	@Composable
	private fun ContentUI(state: B2BUIState) {
		// The button is aligned inside the same Box, so it overlays the bottom of the program
		// widget rather than sitting below it.
		Box(
			modifier = Modifier
				.fillMaxSize(1f)
				.padding(bottom = 20.dp)
				.safeDrawingPadding()
		) {
			// A null plan and a plan with hasMealPlan false both fall to TryProgram.
			if (state.mealPlan?.hasMealPlan == true) {
				MealProgram(state.mealPlan)
			} else {
				TryProgram()
			}

			AppButton(
				modifier = Modifier
					.align(Alignment.BottomCenter)
					.fillMaxWidth()
					.height(64.dp)
					.padding(start = 16.dp, end = 16.dp),
				onClick = {
					if (state.mealPlan?.hasMealPlan == true) {
						// With a plan, the button just closes the screen; otherwise it opens an
						// external page through the activity.
						findNavController().navigateUp()
					} else {
						requireActivity().openUrl("https://mealservice.example/for-companies")
					}
				},
				text = if (state.mealPlan?.hasMealPlan == true) {
					// The label uses the same check as the click handler, so the text always
					// matches the action.
					stringResource(StringResources2.ok)
				} else stringResource(StringResources2.b2b__learn_mores),
				shape = RoundedCornerShape(12.dp)
			)
		}
	}

	@Composable
	private fun LoaderUI() {
		Box(
			modifier = Modifier.fillMaxSize(1f),
			contentAlignment = Alignment.Center
		) {
			DefaultBubbleLoader()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Reading .value resolves the arguments right away, so the fragment must be opened with
		// them or this throws.
		mealProgramVM.setB2BMealPlan(navArgs<B2BMealDetailsFragmentArgs>().value.navArg)
		// The activity's colors are captured here, before the composition repaints the bars, so
		// there is something to restore later.
		mealProgramVM.saveBarsColors(
			requireActivity().window.statusBarColor,
			requireActivity().window.navigationBarColor
		)
	}

	override fun onPause() {
		super.onPause()
		// Switching to reset before leaving makes the composition paint the saved colors back.
		mealProgramVM.resetSystemBars()
	}

	override fun onResume() {
		super.onResume()
		// Turns the screen's own bar colors back on when returning, after a pause switched them to
		// reset.
		mealProgramVM.paintSystemBars()
	}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(inflater.context).apply {
        setContent {
            AppTheme {
                // Unlike isLoading below, this state is collected without lifecycle awareness.
                val state by mealProgramVM.state.collectAsState()

                // Mid grey only for an inactive plan that the user has
                val mainColor = colorResource(if (state.mealPlan == null || state.mealPlan?.isActive == true || state.mealPlan?.hasMealPlan == false) ColorResources.grey_b2 else ColorResources.mid_grey)

                val systemUiController = rememberSystemUiController()
				// Same condition as mainColor, so the bars match the app bar and background.
				val neutralColor = colorResource(if (state.mealPlan == null || state.mealPlan?.isActive == true || state.mealPlan?.hasMealPlan == false) ColorResources.grey_b2 else ColorResources.mid_grey)
				// The saved colors are ARGB ints, wrapped in Color only when the reset flag is
				// set.
				systemUiController.setStatusBarColor(
					color = if (state.resetSystemBars) Color(state.previousStatusBarColor) else neutralColor
				)
				systemUiController.setNavigationBarColor(
					color = if (state.resetSystemBars) Color(state.previousNavigationBarColor) else neutralColor
				)

                Scaffold(
                    topBar = {
                        AppBar(
                            navigationIcon = painterResource(DrawableResources.ic_close),
                            navigationIconTint = colorResource(ColorResources.white),
                            backGroundColor = mainColor,
                            onNavigationClick = { findNavController().navigateUp() }
                        )
                    },
                    backgroundColor = mainColor
                ) {
					val isLoading by mealProgramVM.isLoading.collectAsStateWithLifecycle()

					// Both blocks follow one flag, so only one is shown at rest, though both can
					// be fading during a switch; each keeps the scaffold's bottom padding.
					AnimatedVisibility(
						modifier = Modifier.padding(bottom = it.calculateBottomPadding()),
						visible = !isLoading,
						enter = fadeIn(),
						exit = fadeOut()
					) {
						ContentUI(state = state)
					}

					AnimatedVisibility(
						modifier = Modifier.padding(bottom = it.calculateBottomPadding()),
						visible = isLoading,
						enter = fadeIn(),
						exit = fadeOut()
					) {
						LoaderUI()
					}
                }
            }
        }
    }
}
