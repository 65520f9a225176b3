/*
 * Lays out the discovery screen's bottom strip, 184dp tall, with a gradient, a history button, a
 * reward banner and an upcoming-order panel. State comes from DiscoveryVM flows collected with
 * lifecycle awareness. Taps go out through BottomPanelListener, except a banner close, which goes
 * back to the view model. The gradient and banner both follow showFloating, so they show and hide
 * together.
 */
package com.zenvara.client.features.discovery.ui

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ui.BackgroundGradient
import com.zenvara.client.core.ui.rewards.RewardFeedBannerHideable
import com.zenvara.client.core.ui.rewards.RewardsCallbacks
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.features.discovery.models.HistoryButtonState

private val gradientHeightDp = 88.dp
/**
 * This is computed once when the file loads, from the 88dp value cut to an Int. It keeps the
 * banner's hidden offset equal to the gradient's height.
 */
private val gradientHeightPx = gradientHeightDp.value.toInt().dpToPx()

@Composable
fun BottomPanel(
    modifier: Modifier = Modifier,
    viewModel: DiscoveryVM,
    listener: BottomPanelListener,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(184.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
        ) {
            // This is kept as a State and read only inside the lambdas below, so the reads happen
            // where the children call them.
            val rewardBannerState = viewModel.rewardBannerState.collectAsStateWithLifecycle()

            // Hides on the same showFloating flag as the banner's show, so the gradient and
            // banner hide and show together.
            BackgroundGradient(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                isVisible = { rewardBannerState.value.showFloating },
                height = gradientHeightDp
            )

            val historyButtonState = viewModel.historyButtonState.collectAsStateWithLifecycle()

            HistoryButtonInternal(
                state = { historyButtonState.value },
                onClick = listener::onHistoryClick
            )

            RewardFeedBannerHideable(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 32.dp),
                data = { rewardBannerState.value.data },
                show = { rewardBannerState.value.showFloating },
                hiddenOffsetPx = gradientHeightPx,
                listener = object : RewardsCallbacks {
                    // Closing goes to the view model rather than the listener, so the host is not
                    // told about banner dismissals.
                    override fun onClose() {
                        viewModel.onRewardBannerClosed()
                    }

                    override fun onClick() {
                        listener.onRewardBannerClick()
                    }

                }
            )
        }
        // Declared after the inner Box, so it draws above the gradient, button and banner. Its
        // state is read right here, so any change recomposes this content.
        UpcomingPanel(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            state = viewModel.upcomingPanelState.collectAsStateWithLifecycle().value,
            onClick = { orderId -> listener.onUpcomingPanelClick(orderId) }
        )
    }
}

/**
 * Fades the history button in and out at the bottom-end corner by isVisibleInFeed, and lifts it by
 * an animated amount chosen by what sits under it.
 */
@Composable
private fun BoxScope.HistoryButtonInternal(
    state: () -> HistoryButtonState,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.BottomEnd),
        visible = state().isVisibleInFeed,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Сдвигаем кнопку вверх на анимированный отступ, зависящий от того, что показано под ней
        val paddingBottom by animateDpAsState(
            when (state().dependent) {
                // Example: moving from any other dependent to REWARD animates the lift from 16dp
                // to 104dp, and the overshoot easing passes 104dp briefly before it settles.
                HistoryButtonState.Dependent.CART -> 93.dp
                HistoryButtonState.Dependent.REWARD -> 104.dp
                else -> 16.dp
            },
            animationSpec = tween(
                easing = { OvershootInterpolator().getInterpolation(it) }),
            label = "HistoryButtonPaddingBottom"
        )
        HistoryButton(
            modifier = Modifier
                .padding(end = 16.dp)
                .graphicsLayer {
                    // Negated because a positive translationY moves content down. Doing this in
                    // graphicsLayer shifts the drawn button without a new layout on each frame.
                    translationY = -paddingBottom.toPx()
                },
            state = state(),
            onClick = onClick
        )
    }
}
