/*
 * Draws a single tappable row with a location icon and a localized label in the primary color. It
 * keeps no state and only forwards taps to onClick.
 */
package com.zenvara.client.features.onboarding.select_location.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle

@Composable
fun UseCurrentLocation(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {

    // Because the click handler comes before padding, the whole padded row is the touch target.
    Row(modifier = modifier
        .fillMaxWidth()
        .clickableSingle { onClick.invoke() }
        .padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        // The icon is centered vertically against the label and has no content description.
        Image(painter = painterResource(R.drawable.ic_location_primary),
            null,
            modifier = Modifier.align(Alignment.CenterVertically))

        // The start padding leaves an 8.dp gap between the icon and the label.
        Text(text = stringResource(R.string.select_location__use_current_location),
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.subtitle1,
            color = colorResource(R.color.primary),
        )
    }
}
