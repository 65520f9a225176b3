/*
 * Shows a tappable row that reports the current-location status and offers to turn location access
 * on. Everything is drawn from the passed CurrentLocationState, and taps go back to the caller
 * through a single onClick. The row's icon, title colour and subtitle each change with that state.
 * A turn-on button fades in only while access is off, and it calls the same onClick as the row, so
 * the caller must decide what a tap means from the state.
 */
package com.zenvara.client.features.discovery.select_address.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.discovery.select_address.models.CurrentLocationState
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2

/**
 * Stateless: it keeps no state of its own and redraws whenever the caller passes a new
 * CurrentLocationState.
 */
@Composable
internal fun UseCurrentLocation(
    modifier: Modifier = Modifier,
    state: CurrentLocationState,
    onClick: () -> Unit
) {
    // The whole row is the tap target and is disabled while state.searching is true.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableSingle(
                enabled = !state.searching,
                onClick = onClick
            )
            .padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        // The icon is grey until gotLocation() reports a location, then switches to the
        // primary-coloured icon.
        val locationIcon = if (state.gotLocation().not()) DrawableResources.ic_location_grey else DrawableResources.ic_location_primary
        Image(
            painter = painterResource(id = locationIcon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Top)
                .padding(top = 3.dp),
        )
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // animateColorAsState fades the title between grey and black when accessOff changes
            // instead of jumping between them.
            Text(
                text = stringResource(StringResources2.select_address__use_current_location),
                color = animateColorAsState(
                    colorResource(if (state.accessOff) ColorResources.grey else ColorResources.black)
                ).value,
                style = MaterialTheme.typography.subtitle1
            )
            // Branch order sets priority: when access is off, that message shows even if a
            // location is known. The finding-address text is the fallback for every other case.
            val locationText = when {
                state.accessOff -> stringResource(StringResources2.select_address__access_off)
                state.gotLocation() -> state.location!!
                else -> stringResource(StringResources2.select_address__finding_address)
            }
            Text(
                text = locationText,
                color = colorResource(ColorResources.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body2
            )
        }
        // The button takes no enabled flag, so it can still fire onClick while state.searching is
        // true.
        AnimatedVisibility(visible = state.accessOff) {
            Button(
                onClick = onClick,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = colorResource(ColorResources.primary),
                    contentColor = colorResource(ColorResources.white)
                ),
                contentPadding = PaddingValues(
                    start = 19.dp,
                    top = 6.dp,
                    end = 18.dp,
                    bottom = 8.dp
                )
            ) {
                // Clicks on the label reach the button's onClick, which is the same callback as
                // the row's.
                Text(text = stringResource(StringResources2.select_address__turn_on))
            }
        }
    }
}
