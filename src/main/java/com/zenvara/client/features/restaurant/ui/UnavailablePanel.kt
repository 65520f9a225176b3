/*
 * Draws a full-width grey panel with a heading and a caption taken from UnavailablePanelState, or
 * nothing when that state's doShow() is false. It also reads UpcomingPanelState, but only to size
 * the space under the caption.
 */
package com.zenvara.client.features.restaurant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.core.modifiers.notClickable
import com.zenvara.client.features.discovery.models.UpcomingPanelState
import com.zenvara.client.features.restaurant.models.UnavailablePanelState

@Composable
fun UnavailablePanel(
    modifier: Modifier = Modifier,
    unavailablePanelState: UnavailablePanelState,
    upcomingPanelState: UpcomingPanelState
) {
    // Returning early emits no layout at all, so the modifier passed in has no effect when the
    // panel is hidden.
    if (!unavailablePanelState.doShow()) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.light_grey_c))
            .notClickable(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The large end padding keeps the heading clear of the right edge.
        Text(
            text = unavailablePanelState.from,
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 60.dp, bottom = 4.dp),
            style = MaterialTheme.typography.h6,
        )
        // Bottom padding doubles from 42 dp to 84 dp when the upcoming panel's doShow() is true,
        // which leaves more space below the caption in that case.
        Text(
            text = unavailablePanelState.description,
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 24.dp,
                    bottom = if (upcomingPanelState.doShow()) 84.dp else 42.dp
                ),
            color = colorResource(ColorResources.grey),
            style = MaterialTheme.typography.caption,
            fontWeight = FontWeight.Normal,
        )
    }
}
