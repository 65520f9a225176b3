/*
 * Shows a fixed-height panel for an upcoming order that slides up into view or down out of view
 * according to state.doShow(). The panel is a column with a thin gradient strip on top and a white
 * clickable row below it. The row holds an arrow icon, the order's status and address titles, and
 * a small progress bar: a classic Android view hosted through AndroidView. Both the row and the
 * arrow pass the order id to onClick, or 0 when there is no order. The progress bar's drawable,
 * color mode and range are set again from the state each time its update block runs.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import androidx.core.content.res.ResourcesCompat

import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.discovery.models.UpcomingPanelState
import com.zenvara.client.views.CycledProgressBar

import android.graphics.Color

// Progress value up to which the bar is shown red
private const val COLOR_CHANGE_BORDER = 95

/**
 * AnimatedVisibility removes the content once the exit slide finishes, so nothing of the panel
 * stays in the layout while doShow() is false.
 */
@Composable
fun UpcomingPanel(
        modifier: Modifier = Modifier,
        state: UpcomingPanelState,
        onClick: (orderNumber: Int) -> Unit
) {
    val viewHeight = 69.dp
    // Slide offsets are given in pixels, so the height is converted here. The panel then enters
    // from, and exits to, exactly its own height below its place: 69.dp at density 2 gives 138 px.
    val viewHeightPx = viewHeight.toPxInt()
    AnimatedVisibility(
            visible = state.doShow(),
            modifier = modifier,
            enter = slideInVertically(initialOffsetY = { viewHeightPx }),
            exit = slideOutVertically { viewHeightPx }
    ) {
        Column(
                modifier = modifier
                        .fillMaxWidth()
                        .height(viewHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // This 5.dp strip fades from transparent to a translucent grey and acts as a shadow
            // above the white row. It counts toward the 69.dp height, which leaves 64.dp for the
            // row.
            Spacer(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(5.dp)
                            .background(
                                    Brush.verticalGradient(
                                            listOf(
                                                    colorResource(R.color.transparent),
                                                    colorResource(R.color.grey_transparent_17)
                                            )
                                    )
                            )
            )
            Row(
                    modifier = Modifier
                            .fillMaxSize()
                            .background(
                                    color = colorResource(R.color.white)
                            )
                            .clickableSingle {
                                // A missing order still triggers the callback, with id 0.
                                onClick(state.order?.id ?: 0)
                            },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
            ) {
                // The arrow has its own click handler, so a tap on it is handled there instead of
                // by the row's handler; both pass the same id. The padding after clip and
                // clickable makes the circular touch area 10.dp larger than the icon on every
                // side. The padding before them keeps that circle away from the row's edges.
                Image(
                        painter = painterResource(
                                id = R.drawable.ic_arrow_up
                        ),
                        contentDescription = null,
                        modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 10.dp)
                                .clip(CircleShape)
                                .clickableSingle {
                                    onClick(state.order?.id ?: 0)
                                }
                                .padding(10.dp)
                )
                // weight(1f) gives the texts all the width left over by the arrow and the progress
                // bar, which pushes the bar to the row's end.
                Column(
                        modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // Empty strings are shown when the order, its status or the address is null.
                    Text(
                            text = state.order?.status?.title ?: "",
                            style = MaterialTheme.typography.subtitle1
                    )
                    Text(text = state.order?.address?.title ?: "",
                            color = colorResource(R.color.grey),
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.caption)
                }
                // The factory creates the view once. The trailing update block runs after creation
                // and again whenever the state it reads changes.
                AndroidView(
                        factory = { context ->
                            CycledProgressBar(context, null, android.R.style.Widget_ProgressBar_Horizontal)
                        },
                        modifier = Modifier
                                .padding(
                                        top = 22.dp,
                                        end = 16.dp
                                )
                                .size(32.dp, 4.dp)
                ) {
                    val progress = ResourcesCompat.getDrawable(it.resources, R.drawable
                            .pb_cycled, null)
                    it.progressDrawable = progress
                    // The color mode depends only on the lower bound of progress. A from of 95 or
                    // less, including a missing value read as 0, gives RED; 96 or more gives
                    // GREEN.
                    it.setColorMode(if ((state.order?.status?.progress?.from ?: 0) <= COLOR_CHANGE_BORDER) {
                        CycledProgressBar.ColorMode.RED
                    } else {
                        CycledProgressBar.ColorMode.GREEN
                    })
                    // A missing from or to is passed as 0.
                    it.setDefault(state.order?.status?.progress?.from ?: 0, state.order?.status?.progress?.to ?: 0, Color.WHITE, null)
                }
            }
        }
    }
}
