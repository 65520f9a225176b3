/*
 * Shows the credits history screen as a Compose UI backed by a Koin-provided RewardVM, and turns
 * failures into network-error dialogs. onCreateView builds the ComposeView, tells the view model
 * whether back navigation is allowed, and renders CreditsHistoryWindow. A load failure while
 * online emits the "getCreditsHistory" tag on serverError. onViewCreated hooks that event into
 * handleNetworkIssues: retrying with the tag reloads the history, and dismissing the dialog
 * finishes the host activity. The tag string must match in both places for retry to work.
 */
package com.zenvara.client.clean.presentation.fragment.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.promotions.ui.CreditsHistoryWindow
import com.zenvara.client.clean.presentation.viewmodel.reward.RewardVM
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreditsHistoryFragment : Fragment() {

    private val rewardVM by viewModel<RewardVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets content draw behind the system bars, so the Compose UI must handle
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleNetworkIssues(
            noInternetConnectionEvent = rewardVM.noInternetConnection,
            serverErrorEvent = rewardVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = {
                requireActivity().finish()
            },
            onTryAgainAction = {
                when (it) {
                    "getCreditsHistory" -> {
                        // Only this tag is acted on; retries for any other tag do nothing.
                        rewardVM.reloadCreditsHistory()
                    }
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(inflater.context).apply {
            // Ties disposal to the fragment's own lifecycle rather than its view's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CreditsHistoryFragment))
            // If the activity was started with a "credits_history" extra, this passes false and
            // back navigation is disabled; without the extra it passes true.
            rewardVM.setCanGoBack(!requireActivity().intent.hasExtra("credits_history"))
            setContent {
                CreditsHistoryWindow(
                    rewardVM,
                    onLoadError = {
                        if (rewardVM.networkManager.isOnline()) {
                            // emit suspends, so it runs in a coroutine; when offline, nothing is
                            // emitted from here.
                            lifecycleScope.launch {
                                rewardVM.serverError.emit("getCreditsHistory")
                            }
                        }
                    },
                    onBack = {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        }
    }
}
