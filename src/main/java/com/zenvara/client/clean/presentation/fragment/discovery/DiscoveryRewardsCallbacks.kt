package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.core.ui.rewards.RewardsCallbacks
import com.zenvara.client.features.rewards.RewardInfoDialog

internal class DiscoveryRewardsCallbacks(
    private val fragment: DiscoveryFragment,
) : RewardsCallbacks {
    override fun onClick() {
        // Unlike the drawer entry, the banner opens the rewards dialog with withInfoBubble = true.
        val dialog = RewardInfoDialog(withInfoBubble = true)
        dialog.show(fragment.childFragmentManager, null)
    }

    override fun onClose() {
        fragment.discoveryVM.onRewardBannerClosed()
    }
}
