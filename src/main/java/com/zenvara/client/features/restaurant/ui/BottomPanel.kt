/*
 * Lays out a 200 dp strip whose children all align to its bottom edge: a reward banner over a
 * background gradient, then the unavailable panel, then the upcoming panel, so later children
 * paint over earlier ones. Each panel's state is collected from the view model's flows with
 * lifecycle awareness, which drives recomposition. Closing the banner goes back to the view model,
 * while banner and upcoming-panel clicks go to the listener.
 */
package com.zenvara.client.features.restaurant.ui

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

import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ui.BackgroundGradient
import com.zenvara.client.core.ui.rewards.RewardFeedBannerHideable
import com.zenvara.client.core.ui.rewards.RewardsCallbacks
import com.zenvara.client.features.discovery.ui.BottomPanelListener
import com.zenvara.client.features.discovery.ui.UpcomingPanel
import com.zenvara.client.features.menu.MenuScreenVM

private val gradientHeightDp = 88.dp
/**
 * Computed once when the file loads: 88.dp becomes the Int 88 before dpToPx, so the pixel value
 * always comes from the same 88 as the gradient's dp height.
 */
private val gradientHeightPx = gradientHeightDp.value.toInt().dpToPx()

@Composable
fun BottomPanel(
    modifier: Modifier = Modifier,
    viewModel: MenuScreenVM,
    listener: BottomPanelListener
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
    ) {
        // The inner box wraps its content height, so the gradient and banner stack at the bottom
        // of the 200 dp strip instead of filling it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
        ) {
            val rewardBannerState by viewModel.rewardBannerState.collectAsStateWithLifecycle()

            // Gradient and banner both read showFloating from the same collected state, so they
            // show and hide together.
            BackgroundGradient(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                isVisible = { rewardBannerState.showFloating },
                height = gradientHeightDp
            )

            // A new callbacks object is built on each recomposition of this block; onClose only
            // informs the view model and onClick only informs the listener.
            val callbacks = object : RewardsCallbacks {
                override fun onClose() {
                    viewModel.onRewardBannerClosed()
                }

                override fun onClick() {
                    listener.onRewardBannerClick()
                }
            }

            // The banner is padded 8 dp at the sides and 32 dp from the bottom, and is given the
            // gradient's pixel height as its hiddenOffsetPx.
            RewardFeedBannerHideable(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(
                        horizontal = 8.dp
                    )
                    .padding(
                        bottom = 32.dp
                    ),
                data = { rewardBannerState.data },
                show = { rewardBannerState.showFloating },
                hiddenOffsetPx = gradientHeightPx,
                listener = callbacks
            )

        }

        val upcomingPanelState by viewModel.upcomingPanelState.collectAsStateWithLifecycle()
        val unavailableState by viewModel.unavailablePanelState.collectAsStateWithLifecycle()
        // The unavailable panel also takes the upcoming state, and it is placed before
        // UpcomingPanel so the upcoming panel draws over it where both show.
        UnavailablePanel(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            unavailableState,
            upcomingPanelState
        )
        UpcomingPanel(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            upcomingPanelState,
            onClick = listener::onUpcomingPanelClick
        )
    }
}
