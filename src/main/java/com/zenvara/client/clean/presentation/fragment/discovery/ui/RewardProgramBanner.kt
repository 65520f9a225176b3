/*
 * Draws a tappable 88dp reward-program banner with two looks, chosen by whether the user has any
 * orders in the program. With no orders, it shows a gradient background, a cashback icon and fixed
 * no-order texts. Otherwise, it shows a white background, a circular progress bar, the current
 * percentage and the short tip from the data. A close icon on the right calls onClose, and a tap
 * anywhere else on the row calls onBannerClick.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2

/**
 * Callers must pass a levels list with at least two entries, because the progress value always
 * reads levels[0] and levels[1]; when currentOrders is zero, levels[2] is also read for the title.
 */
@Composable
fun RewardProgramBanner(
    data: RewardProgramData,
    onBannerClick: () -> Unit,
    onClose: () -> Unit
) {
    // A single flag picks the background, leading icon, title, subtitle and colour, and the close
    // icon variant, so these always switch together.
    val noOrders = data.currentOrders == 0

    // The row carries the banner click, while the close image has its own clickable, so taps on it
    // call onClose rather than the banner handler.
    Row(
        modifier = Modifier
            .height(88.dp)
            .fillMaxWidth()
            .then(
                if (noOrders) Modifier.background(
                    brush = Brush.linearGradient(
                        listOf(
                            colorResource(ColorResources.reward_earned_2),
                            colorResource(ColorResources.reward_earned_1)
                        )
                    )
                )
                else Modifier.background(colorResource(ColorResources.white))
            )
            .clickable(onClick = onBannerClick)
    ) {
        // Stage indicator (progress or cashback icon)
        val progress = 100 / (data.levels[0].orderCount + data.levels[1].orderCount) * data.currentOrders
        // The progress value is computed before this branch, even when the cashback icon is shown
        // instead.
        if (noOrders) {
            Image(
                painter = painterResource(id = DrawableResources.ic_cashback),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp, 16.dp, 0.dp, 0.dp)
            )
        } else {
            // Progress is 100 divided by the first two levels' summed order counts, then
            // multiplied by currentOrders, in that order; with integer counts 1 and 2 and two
            // orders, 100/3 gives 33, times 2 gives 66.
            CircularRewardProgressBar(
                progress = progress,
                modifier = Modifier
                    .padding(16.dp, 16.dp, 0.dp, 0.dp)
            )
        }

        // Title and subtitle
        Column(
            modifier = Modifier
                .padding(8.dp, 12.dp, 0.dp, 36.dp)
                .weight(1f)
        ) {
            // With no orders, the title formats the third level's percentage; otherwise it formats
            // currentPercentage.
            Text(
                text = if (noOrders) stringResource(
                    StringResources2.rewards_banner_title_no_orders,
                    data.levels[2].percentage
                ) else stringResource(
                    StringResources2.rewards_banner_title,
                    data.currentPercentage
                ),
                style = MaterialTheme.typography.h3
            )
            // The no-order subtitle is a fixed resource, while the other case shows
            // nextLevelTipShort as given, including any line breaks it contains.
            Text(
                text = if (noOrders) stringResource(
                    StringResources2.rewards_banner_subtitle_no_orders
                ) else data.nextLevelTipShort,
                color = colorResource(if (noOrders) ColorResources.black_transparent_70 else ColorResources.grey),
                style = MaterialTheme.typography.body1
            )
        }

        // The dark close icon is used on the gradient background. Clipping to a circle before
        // clickable keeps the touch feedback round.
        Image(
            painter = painterResource(id = if (noOrders) DrawableResources.ic_close_2_dark else DrawableResources.ic_close_2),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .padding(0.dp, 20.dp, 16.dp, 0.dp)
                .clip(CircleShape)
                .clickable(onClick = onClose)
        )
    }
}

@Preview
@Composable
internal fun RewardProgramBannerPreview() {
    // With currentOrders set to 0, the preview renders the no-orders look.
    RewardProgramBanner(
        data = RewardProgramData(
            messageTitle = "",
            messageSubtitle = "",
            levels = listOf(),
            orderCountInProgram = "3 orders in last 30 days",
            currentLevel = 1,
            currentOrders = 0,
            currentPercentage = 20,
            nextLevelTip = "Order once to unlock\n40% cashback",
            nextLevelTipShort = "Order once to unlock\n40%",
            currentProgramSavings = "You got <b>$5.23<br/>cashback</b> this week",
            terms = listOf(),
        ),
        onBannerClick = {},
        onClose = {}
    )
}
