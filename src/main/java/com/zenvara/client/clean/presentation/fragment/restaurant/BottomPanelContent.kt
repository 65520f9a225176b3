/*
 * Composable entry point that draws BottomPanel bound to the fragment's menuScreenVM and routes
 * its clicks. A reward banner click opens a RewardInfoDialog, an upcoming-panel click navigates to
 * the upcoming destination, and history clicks are ignored.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.features.discovery.ui.BottomPanelListener
import com.zenvara.client.features.restaurant.ui.BottomPanel
import com.zenvara.client.features.rewards.RewardInfoDialog

internal class BottomPanelContent(
    private val fragment: MenuFragment
) {

    @Composable
    operator fun invoke() {
        BottomPanel(
            viewModel = fragment.menuScreenVM,
            listener = object : BottomPanelListener {
                override fun onRewardBannerClick() {
                    // The dialog is placed on the fragment's child fragment manager, so it belongs
                    // to this fragment rather than to the activity.
                    RewardInfoDialog(true)
                        .show(fragment.childFragmentManager, null)
                }

                override fun onHistoryClick() {
                    // Do nothing
                }

                override fun onUpcomingPanelClick(orderId: Int) {
                    // The order id reported by the panel is passed unchanged as the navigation
                    // argument.
                    fragment.findNavController()
                        .navigateSafely(MenuFragmentDirections.navActionToUpcoming(orderId))
                }
            }
        )
    }
}
