/*
 * Draws a static loading skeleton of grey shimmering bars: a short header bar, then five identical
 * item blocks stacked in a column with 20 dp side padding. CreditsHistorySkeleton builds the outer
 * column and repeats CreditsHistorySkeletonItem. Each item stacks a row of two bars over two
 * fainter bars. Gaps are Spacers sized only by padding, and bars are fixed-size Spacers with the
 * placeholder modifier set visible, so nothing here takes parameters or state.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder

@Composable
fun CreditsHistorySkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A Spacer with only top padding is a 19 dp tall empty gap, because padding adds to its
        // zero size.
        Spacer(modifier = Modifier.padding(top = 19.dp))
        Spacer(
            modifier = Modifier
                .width(120.dp)
                .height(10.dp)
                .placeholder(
                    visible = true,
                    color = colorResource(ColorResources.light_grey_c),
                    shape = MaterialTheme.shapes.small,
                    highlight = PlaceholderHighlight.shimmer(),
                )
        )

        // Five items of 101 dp each (22+13+15+9+14+9+19) plus the 29 dp header make the skeleton
        // about 534 dp tall.
        for (skeleton in 1..5) {
            CreditsHistorySkeletonItem()
        }
    }
}

@Composable
fun CreditsHistorySkeletonItem() {
    // Width comes from the parent column, so the outer 20 dp side padding also insets every item.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.padding(top = 22.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .width(120.dp)
                    .height(13.dp)
                    .placeholder(
                        visible = true,
                        color = colorResource(ColorResources.light_grey_c),
                        shape = MaterialTheme.shapes.small,
                        highlight = PlaceholderHighlight.shimmer(),
                    )
            )

            // The weighted Spacer takes all width left after the 120 dp and 40 dp bars, which
            // pushes the short bar to the row's right edge.
            Spacer(modifier = Modifier.weight(1f))

            Spacer(
                modifier = Modifier
                    .width(40.dp)
                    .height(13.dp)
                    .placeholder(
                        visible = true,
                        color = colorResource(ColorResources.light_grey_c),
                        shape = MaterialTheme.shapes.small,
                        highlight = PlaceholderHighlight.shimmer(),
                    )
            )
        }
        Spacer(modifier = Modifier.padding(top = 15.dp))
        // This bar and the next use the light_grey_c50 colour instead of light_grey_c, unlike the
        // bars above.
        Spacer(
            modifier = Modifier
                .width(149.dp)
                .height(9.dp)
                .placeholder(
                    visible = true,
                    color = colorResource(ColorResources.light_grey_c50),
                    shape = MaterialTheme.shapes.small,
                    highlight = PlaceholderHighlight.shimmer(),
                )
        )
        Spacer(modifier = Modifier.padding(top = 14.dp))
        Spacer(
            modifier = Modifier
                .width(74.5.dp)
                .height(9.dp)
                .placeholder(
                    visible = true,
                    color = colorResource(ColorResources.light_grey_c50),
                    shape = MaterialTheme.shapes.small,
                    highlight = PlaceholderHighlight.shimmer(),
                )
        )
        // Bottom padding alone still gives this empty Spacer a height of 19 dp, which separates
        // this item from the next one's 22 dp top gap.
        Spacer(modifier = Modifier.padding(bottom = 19.dp))
    }
}

@UIPreview
@Composable
fun CreditsHistorySkeletonPreview() {
    CreditsHistorySkeleton()
}
