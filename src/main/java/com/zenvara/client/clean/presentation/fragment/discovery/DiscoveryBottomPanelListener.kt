/*
 * Handles the discovery bottom panel's clicks: an upcoming-order tap navigates with that order id,
 * the history tap opens orders, and the reward banner shows a reward info dialog over the
 * fragment.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.navigation.fragment.findNavController
import com.zenvara.client.NavActions
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.features.discovery.ui.BottomPanelListener
import com.zenvara.client.features.rewards.RewardInfoDialog

internal class DiscoveryBottomPanelListener(
    private val fragment: DiscoveryFragment
) : BottomPanelListener {

    override fun onUpcomingPanelClick(orderId: Int) {
        fragment
            .findNavController()
            .navigateSafely(NavActions.navActionToUpcoming(orderId))
    }

    override fun onHistoryClick() {
        // Unauthorized users get no navigation at all, so the tap is ignored.
        if (fragment.discoveryVM.isAuthorized) {
            fragment
                .findNavController()
                .navigateSafely(DiscoveryFragmentDirections.navActionDiscoveryToOrders())
        }
    }

    override fun onRewardBannerClick() {
        RewardInfoDialog(true)
            .show(
                fragment.childFragmentManager,
                null
            )
    }

}
