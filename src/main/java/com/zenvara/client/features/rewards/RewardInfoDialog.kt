/*
 * Shows the reward program in a full-screen rounded bottom sheet that hosts a Compose window, and
 * it loads that window's data through a Koin-provided RewardVM. onCreate passes any bubble data to
 * the view model and then requests the program data. onCreateView binds the Compose UI to that
 * same view model. onViewCreated hands the view model's no-internet and server-error events to
 * handleNetworkIssues, with a callback that dismisses the sheet and one that retries.
 */
package com.zenvara.client.features.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.reward.RewardVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.models.rewards.BubbleData
import com.zenvara.client.features.rewards.ui.RewardInfoWindow
import com.zenvara.client.shared.compose.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardInfoDialog @JvmOverloads constructor(
    private val withInfoBubble: Boolean = false,
    private val bubbleData: BubbleData? = null,
) : RoundedTopBottomSheetDialogFragment(
        makeFullScreen = true,
        marginTop = 24.dpToPx(),
    ) {
    /**
     * Lazily resolved through Koin, so the first access happens in onCreate, after super.onCreate.
     */
    private val rewardVM by viewModel<RewardVM>()

    /**
     * Null declares that the sheet has no text field to give initial focus to.
     */
    override val initialInputField: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bubble data is set before the fetch, and only when it was supplied; a null value leaves
        // the view model's bubble state unchanged.
        bubbleData?.let {
            rewardVM.setBubbleData(it)
        }
        rewardVM.getRewardProgramData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.isNestedScrollingEnabled = true

        handleNetworkIssues(
            noInternetConnectionEvent = rewardVM.noInternetConnection,
            serverErrorEvent = rewardVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { dismiss() },
            onTryAgainAction = { tag ->
                // Retry only the request identified by the error tag
                if (tag == "getRewardData") {
                    rewardVM.getRewardProgramData()
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's lifecycle being destroyed, not to
            // the view being detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@RewardInfoDialog))
            setContent {
                AppTheme {
                    // Gets the same view model instance that onCreate already started loading, and
                    // its close action dismisses this dialog.
                    RewardInfoWindow(
                        viewModel = rewardVM,
                        withInfoBubble = withInfoBubble,
                        onClose = {
                            this@RewardInfoDialog.dismiss()
                        },
                    )
                }
            }
        }
    }
}
