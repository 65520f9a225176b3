/*
 * Draws a pager progress track: a translucent rounded background, a white fill whose width
 * animates with the pager's fractional position, and divider marks spaced along the track. The
 * fractional page is clamped, snapped to the end near the last page, and scaled to a dp width
 * before it is animated.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

import com.zenvara.client.ColorResources
import com.zenvara.client.shared.compose.widgets.OuterCircleDivider
import kotlin.math.abs
import kotlin.math.sign
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

@Composable
fun WelcomeProgressBar(
    pagerState: PagerState,
    width: Dp, height: Dp, modifier: Modifier = Modifier
) {
    val itemCount = pagerState.pageCount
    val currentPage = pagerState.currentPage
    val currentPageOffsetFraction = pagerState.currentPageOffsetFraction
    // Fractional page position while swiping
    val currentIndex =
        (pagerState.currentPage + sign(currentPageOffsetFraction).toInt() - currentPage) * abs(
            currentPageOffsetFraction
        ) + currentPage

    // Keeps the index within 0..itemCount-1, and the upper bound is 0 when there are no pages.
    val clampedDotIndex = currentIndex.coerceIn(0f, (itemCount - 1).coerceAtLeast(0).toFloat())

    val itemSize: Dp = 10.dp
    // Gap per slot after the itemCount-1 dots are subtracted; width 300dp with 4 pages gives (300
    // - 30) / 4 = 67.5dp.
    val itemSpacing: Dp = (width - itemSize * (itemCount - 1)) / itemCount

    // Within 1.1 of the last index the value jumps to itemCount; with 4 pages, 1.9 and above
    // become 4.
    val adjustedDotIndex = if (clampedDotIndex >= itemCount - 1.1) itemCount.toFloat() else clampedDotIndex
    val progress = 0.1
    // Width is 2dp plus 10% of the track width per index; a 300dp track gives 32 at index 1 and
    // 122 at index 4.
    val fillPct = 2f + (width.value.times(adjustedDotIndex).times(progress))
    val animatedIndicatorWidth by animateDpAsState(fillPct.toFloat().dp, label = "")

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BoxWithConstraints(
            Modifier
                .width(width)
                .height(height)
                .background(
                    colorResource(ColorResources.grey_transparent_15), shape = RoundedCornerShape(5.dp)
                )
        ) {

            // Placed before the dividers, so the markers draw on top of the fill.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(animatedIndicatorWidth)
                    .background(
                        colorResource(ColorResources.white), shape = RoundedCornerShape(5.dp)
                    )
            )
            // This currentIndex shadows the outer one and counts the dividers 0..itemCount-2; with
            // the numbers above they sit at 67.5, 145 and 222.5dp.
            repeat(itemCount - 1) { currentIndex ->
                val offsetX = itemSpacing * (currentIndex + 1) + itemSize * currentIndex
                OuterCircleDivider(
                    modifier = Modifier.offset(offsetX),
                    width = itemSize
                )
            }
        }
    }
}
