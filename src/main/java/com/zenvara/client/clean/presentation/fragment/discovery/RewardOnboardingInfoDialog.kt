/*
 * Shows reward program onboarding info in a full-screen bottom sheet whose content is drawn with
 * Compose. RewardVM is requested to load the program data when the fragment is created, and the
 * same view model drives RewardOnboardingInfoWindow. Once the view exists, its connection and
 * server error events go to the shared network error handling.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.fragment.discovery.ui.RewardOnboardingInfoWindow
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.reward.RewardVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.shared.compose.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The top margin is 24 dp, converted to pixels by dpToPx.
 */
class RewardOnboardingInfoDialog : RoundedTopBottomSheetDialogFragment(
    makeFullScreen = true,
    marginTop = 24.dpToPx()
) {

    /**
     * Koin creates this view model lazily on first access, here in onCreate.
     */
    internal val rewardVM: RewardVM by viewModel()

    override val initialInputField: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so recreating the view does not repeat this
        // load.
        rewardVM.getRewardProgramData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isNestedScrollingEnabled = true

        // Retry looks at the failed request's tag: only the reward data tag triggers a reload, and
        // any other tag does nothing.
        handleNetworkIssues(
            rewardVM.noInternetConnection,
            serverErrorEvent = rewardVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { dismiss() },
            onTryAgainAction = {
                // Retry only the request that failed with this tag
                when (it) {
                    "getRewardData" -> rewardVM.getRewardProgramData()
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposal follows the fragment's lifecycle, not the view's attach state.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@RewardOnboardingInfoDialog))
        setContent {
            AppTheme {
                // The window's close callback dismisses the sheet.
                RewardOnboardingInfoWindow(rewardVM) {
                    dismiss()
                }
            }
        }
    }
}
