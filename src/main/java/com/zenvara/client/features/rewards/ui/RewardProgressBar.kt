/*
 * Draws a three-level rewards progress bar: a rounded track whose filled part grows with the order
 * count, and two circular dividers at 35% and 80% of the width. Under the bar sit a row of
 * percentage labels and a row of order-range labels, aligned to those dividers. The fill width,
 * divider positions and label offsets all come from the same BoxWithConstraintsScope extension
 * properties, so each is measured against the width of the box it sits in. Only the first three
 * entries of levels are read, so the list must hold at least three.
 */
package com.zenvara.client.features.rewards.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.ColorResources
import com.zenvara.client.R
import com.zenvara.client.core.ext.toPercentText
import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.shared.compose.theme.AppTypography
import com.zenvara.client.shared.compose.widgets.OuterCircleDivider

import kotlin.math.min

/**
 * Width of each divider. It is also added into the fill, so a completed segment ends 4.dp past
 * that divider's right edge.
 */
private val divWidth = 9.dp
@Composable
fun RewardProgressBar(
    modifier: Modifier = Modifier,
    currentOrders: Int,
    levels: List<RewardProgramData.Level>,
    barHeight: Dp,
    barColor: Color? = null,
    backgroundColor: Color = colorResource(id = ColorResources.light_grey),
    dividerColor: Color = colorResource(id = ColorResources.light_grey_c)
) {
    Column(modifier = modifier) {

        // Children of this box stack from the top-left, so the fill starts at the left edge and
        // the dividers, drawn after it, sit on top of it.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(5.dp)
                ),
            content = {
                // Filled width grows linearly inside the segment of the level currently reached
                val progressWeight = when (currentOrders) {
                    // With no orders a short 8.dp stub is still drawn rather than an empty track.
                    // In the first level each order adds an equal share: with maxWidth 300.dp,
                    // levels[0].orderCount 4 and 2 orders, (105 + 9 + 4) / 4 * 2 = 59.dp. Any
                    // count above the first two levels' combined count falls to else and fills the
                    // whole width.
                    0 -> 8.dp
                    in 1..levels[0].orderCount -> {
                        (firstDivX + divWidth + 4.dp) / levels[0].orderCount * currentOrders
                    }

                    in (levels[0].orderCount + 1)..(levels[0].orderCount + levels[1].orderCount) -> {
                        // The second level spreads the gap between the dividers evenly over its
                        // orders. With maxWidth 300.dp, orderCounts 4 and 5 and 6 orders, the fill
                        // is 105 + 9 + 4 + 135 / 5 * 1 = 145.dp. At 9 orders it reaches 253.dp,
                        // 4.dp past the second divider.
                        val div =
                            secondDivX - firstDivX
                        firstDivX + divWidth + 4.dp +
                            div / levels[1].orderCount * (currentOrders - levels[0].orderCount)
                    }

                    else -> maxWidth
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(progressWeight)
                        .then(
                            barColor?.let {
                                // A given barColor paints a solid fill. With null the fill uses
                                // the five-stop reward gradient, which is stretched over the
                                // filled width only.
                                Modifier.background(
                                    color = it,
                                    shape = RoundedCornerShape(5.dp)
                                )
                            }
                                ?: Modifier.background(
                                    brush = Brush.linearGradient(
                                        0f to colorResource(id = ColorResources.reward_bar_1),
                                        0.25f to colorResource(id = ColorResources.reward_bar_2),
                                        0.5f to colorResource(id = ColorResources.reward_bar_3),
                                        0.75f to colorResource(id = ColorResources.reward_bar_4),
                                        1f to colorResource(id = ColorResources.reward_bar_5)
                                    ),
                                    shape = RoundedCornerShape(5.dp)
                                )
                        )
                )

                OuterCircleDivider(
                    modifier = Modifier.offset(
                        x = firstDivX
                    ),
                    width = divWidth,
                    color = dividerColor
                )
                OuterCircleDivider(
                    modifier = Modifier.offset(
                        x = secondDivX
                    ),
                    width = divWidth,
                    color = dividerColor
                )
            })
        // Gap between the bar and the label rows.
        Spacer(Modifier.height(4.dp))
        // Both label rows fill the same width as the bar, so each inner box's maxWidth matches the
        // bar's and the offsets line up with the dividers.
        Column(
            Modifier.fillMaxWidth()
        ) {
            // Percentage of each level: the first at the left edge, the other two 5.dp right of
            // each divider.
            BoxWithConstraints(
                content = {
                    Text(
                        toPercentText(levels[0].percentage),
                        style = percentTextStyle
                    )
                    Text(
                        toPercentText(levels[1].percentage),
                        style = percentTextStyle,
                        modifier = Modifier.offset(
                            x = firstTextOffset
                        )
                    )
                    Text(
                        toPercentText(levels[2].percentage),
                        style = percentTextStyle,
                        modifier = Modifier.offset(
                            x = secondTextOffset
                        )
                    )
                }
            )
            // Order ranges per level: 1 to the first level's count, then the second range
            // continuing from it, then a single count for the first order after both levels,
            // capped at 10 by min.
            BoxWithConstraints(
                content = {
                    Text(
                        text = stringResource(
                            R.string.rewards_n_to_n_orders,
                            1,
                            levels[0].orderCount
                        ),
                        style = ordersTextStyle,
                        color = colorResource(id = ColorResources.grey)
                    )

                    Text(
                        modifier = Modifier.offset(
                            x = firstTextOffset
                        ),
                        text = stringResource(
                            R.string.rewards_n_to_n_orders,
                            levels[0].orderCount + 1,
                            levels[0].orderCount + levels[1].orderCount
                        ),
                        style = ordersTextStyle,
                        color = colorResource(id = ColorResources.grey)
                    )

                    val n = levels[0].orderCount + levels[1].orderCount + 1
                    Text(
                        modifier = Modifier.offset(
                            x = secondTextOffset
                        ),
                        text = stringResource(
                            R.string.rewards_n_orders, min(
                                n, 10
                            )
                        ),
                        style = ordersTextStyle,
                        color = colorResource(id = ColorResources.grey)
                    )
                })
        }
    }
}
/**
 * These extension properties read maxWidth of whichever box they are called in. The first divider
 * sits at 35% of that width, 105.dp in a 300.dp box.
 */
private val BoxWithConstraintsScope.firstDivX: Dp
    get() = maxWidth.times(0.35f)
/**
 * Labels of the second level start 5.dp right of the first divider's left edge.
 */
private val BoxWithConstraintsScope.firstTextOffset: Dp
    get() {
        return firstDivX + 5.dp
    }
/**
 * The second divider sits at 80% of the width, 240.dp in a 300.dp box.
 */
private val BoxWithConstraintsScope.secondDivX: Dp
    get() = maxWidth.minus(maxWidth.times(0.2f))
private val BoxWithConstraintsScope.secondTextOffset: Dp
    get() {
        return secondDivX + 5.dp
    }
/**
 * Bold style for the percentage row.
 */
private val percentTextStyle = TextStyle(
    fontFamily = AppTypography.fontFamily,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 18.sp,
    letterSpacing = (-0.08).sp
)
/**
 * Regular style for the order-range row, tinted grey at each call site.
 */
private val ordersTextStyle = TextStyle(
    fontFamily = AppTypography.fontFamily,
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 16.sp
)


/**
 * Previews render the bar at order counts from 0 to 15 against the same levels, to show the empty
 * stub, both partial segments and the full bar.
 */
@Preview
@Composable
private fun RewardProgressBarPreview1() {
    RewardProgressBar(
        levels = previewLevels,
        currentOrders = 0,
        barHeight = 8.dp
    )
}

@Preview
@Composable
private fun RewardProgressBarPreview2() {
    RewardProgressBar(
        levels = previewLevels,
        currentOrders = 2,
        barHeight = 8.dp
    )
}

@Preview
@Composable
private fun RewardProgressBarPreview3() {
    RewardProgressBar(
        levels = previewLevels,
        currentOrders = 4,
        barHeight = 8.dp
    )
}

@Preview
@Composable
private fun RewardProgressBarPreview4() {
    RewardProgressBar(
        levels = previewLevels,
        currentOrders = 7,
        barHeight = 8.dp
    )
}

@Preview
@Composable
private fun RewardProgressBarPreview5() {
    RewardProgressBar(
        levels = previewLevels,
        currentOrders = 9,
        barHeight = 8.dp
    )
}

@Preview
@Composable
private fun RewardProgressBarPreview6() {
    RewardProgressBar(
        levels = previewLevels,
        currentOrders = 15,
        barHeight = 8.dp
    )
}

/**
 * Three levels, the number the composable indexes. Only the third level's percentage is read, for
 * its label; it plays no part in the fill.
 */
private val previewLevels = listOf(
    RewardProgramData.Level(20, 4),
    RewardProgramData.Level(40, 5),
    RewardProgramData.Level(50, 995)
)
