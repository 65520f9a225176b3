/*
 * Draws a rounded rewards mini-banner and a variant of it that slides in and out vertically. The
 * banner is one row: a bubble block built from the data, then a close icon. Taps on the close icon
 * go to listener.onClose, and taps elsewhere on the row go to listener.onClick.
 * RewardFeedBannerHideable animates a y offset from show() and passes that offset, with a fixed
 * 4dp elevation, to RewardFeedBanner.
 */
package com.zenvara.client.core.ui.rewards

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zenvara.client.core.models.rewards.RewardProgramMiniBannerData
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.R

@Composable
fun RewardFeedBanner(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    data: () -> RewardProgramMiniBannerData,
    listener: RewardsCallbacks,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = colorResource(R.color.reward_earned_2),
        elevation = elevation,
    ) {
        // fillMaxWidth makes the click target span the whole surface, so any tap outside the close
        // icon counts as a banner click.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableSingle {
                    listener.onClick()
                },
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // weight(1f) gives the bubble all leftover width, so the close icon keeps its natural
            // size at the end.
            BubbleBlockSmall(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(start = 20.dp),
                data = data(),
                backgroundColorCurrency = colorResource(id = R.color.golden_fizz),
                backgroundColorPercent = colorResource(id = R.color.electric_violet),
                textColorCurrency = colorResource(id = R.color.black),
                textColorPercent = colorResource(id = R.color.white)
            )
            // clip and clickableSingle come before padding, so the touch area and its ripple are
            // circular and include the 16dp padding.
            Image(
                painter = painterResource(id = R.drawable.ic_close_2_dark),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickableSingle {
                        listener.onClose()
                    }
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
fun RewardFeedBannerHideable(
    modifier: Modifier = Modifier,
    data: () -> RewardProgramMiniBannerData,
    show: () -> Boolean,
    hiddenOffsetPx: Int,
    listener: RewardsCallbacks,
) {
    // When show() changes, the offset animates toward the new target. With hiddenOffsetPx = 200,
    // the banner moves 200 px down when hidden, or up for a negative value. The overshoot easing
    // carries it briefly past the target before it settles.
    val offsetY by animateIntOffsetAsState(
        targetValue = IntOffset(
            x = 0,
            y = if (show()) {
                0
            } else {
                hiddenOffsetPx
            }
        ),
        animationSpec = tween(
            easing = { OvershootInterpolator().getInterpolation(it) }
        ),
        label = "offset y"
    )
    RewardFeedBanner(
        modifier =  modifier
            .offset { offsetY },
        data = data,
        elevation = 4.dp,
        listener = listener
    )
}
