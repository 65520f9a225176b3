/*
 * Draws a round 40 dp button with a history icon whose background color follows the status in
 * HistoryButtonState and fades to a new color when that status changes. Clicks go straight to the
 * caller's onClick.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.R
import com.zenvara.client.features.discovery.models.HistoryButtonState
import kotlin.Unit

@Composable
fun HistoryButton(
    modifier: Modifier = Modifier,
    state: HistoryButtonState,
    onClick: () -> Unit
) {
    // The target color is chosen first and then animated. A change from PREPARING to READY fades
    // the background from primary to green. SENT to PREPARING keeps the same target, so no fade
    // runs.
    val color by animateColorAsState(
        targetValue =
        colorResource(
            when (state.status) {
                HistoryButtonState.Status.SENT -> ColorResources.primary
                HistoryButtonState.Status.PREPARING -> ColorResources.primary
                // Only READY gets green. Any status other than SENT, PREPARING or READY falls
                // through to black.
                HistoryButtonState.Status.READY -> ColorResources.green
                else -> ColorResources.black
            }
        ),
        label = "color"
    )

    // Zero content padding keeps the icon centered in the 40 dp circle. The animated color is
    // passed in as the background of the text-button colors.
    Button(
        onClick = onClick,
        modifier =
        modifier
            .size(40.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 6.dp),
        shape = CircleShape,
        colors = ButtonDefaults.textButtonColors(backgroundColor = color),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(
            painterResource(
                id = R.drawable.dashboard_history_ic
            ),
            contentDescription = ""
        )
    }
}
