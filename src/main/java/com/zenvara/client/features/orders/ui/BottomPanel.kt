/*
 * Shows a 120dp bottom panel in which a reward banner sits over a gradient, both driven by the
 * view model's reward banner state. The state flow is collected with lifecycle awareness, and the
 * gradient and banner read it through lambdas rather than fixed values. Closing the banner is
 * reported to the view model, while a click goes to the panel listener.
 */
package com.zenvara.client.features.orders.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.clean.presentation.viewmodel.upcoming.HistoryOrderVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ui.BackgroundGradient
import com.zenvara.client.core.ui.rewards.RewardFeedBannerHideable
import com.zenvara.client.core.ui.rewards.RewardsCallbacks
import com.zenvara.client.features.discovery.ui.BottomPanelListener

private val gradientHeightDp = 88.dp
/**
 * Converted once when the file is first used; the dp value is cut to a whole number first, and the
 * result is passed as the banner's hiddenOffsetPx so it matches the gradient's height.
 */
private val gradientHeightPx = gradientHeightDp.value.toInt().dpToPx()

@Composable
fun BottomPanel(
    modifier: Modifier = Modifier,
    viewModel: HistoryOrderVM,
    listener: BottomPanelListener
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
    ) {
        // Wraps its content and is pinned to the bottom, so the gradient and banner stack against
        // the panel's lower edge.
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.BottomCenter)) {
            val rewardBannerState by viewModel.rewardBannerState.collectAsStateWithLifecycle()

            BackgroundGradient(
                Modifier.align(Alignment.BottomCenter),
                { rewardBannerState.showFloating },
                gradientHeightDp
            )

            RewardFeedBannerHideable(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 32.dp),
                data = { rewardBannerState.data },
                show = { rewardBannerState.showFloating },
                hiddenOffsetPx = gradientHeightPx,
                listener = object : RewardsCallbacks {
                    // Closing is handled by the view model, so it can update the state this panel
                    // collects.
                    override fun onClose() {
                        viewModel.onRewardBannerClosed()
                    }
                    override fun onClick() {
                        listener.onRewardBannerClick()
                    }
                }
            )
        }
    }
}
