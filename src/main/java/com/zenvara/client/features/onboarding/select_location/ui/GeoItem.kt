/*
 * Draws one tappable location row: a leading icon, the address label over a grey subtitle, and a
 * check mark when selected. It holds no state; the caller passes the location and flags, and taps
 * go out only through onClick.
 */
package com.zenvara.client.features.onboarding.select_location.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.asAddressLabel
import com.zenvara.client.features.location.models.asAddressSubtitle

@Composable
fun GeoItem(
    modifier: Modifier = Modifier,
    geo: GeoLocation,
    isRecent: Boolean = false,
    isChecked: Boolean = false,
    onClick: () -> Unit,
) {
    // clickableSingle comes before padding, so the padded area also responds to taps.
    Row(modifier = modifier
        .fillMaxWidth()
        .clickableSingle { onClick.invoke() }
        .padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        // isRecent picks the clock icon over the map icon; the null description hides it from
        // accessibility services.
        Image(painter = painterResource(if (isRecent) R.drawable.ic_clock_s else R.drawable.ic_map_s),
            null,
            modifier = Modifier.padding(end = 8.dp, top = 3.dp))
        // weight(1f) gives the text column the width left after both icons, so long addresses
        // cannot push the check mark out of the row.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
        ) {
            // asAddressLabel can return null, and orEmpty turns that into an empty line.
            Text(text = geo.asAddressLabel().orEmpty(),
                style = MaterialTheme.typography.subtitle1,
                color = Color.Unspecified
            )

            Text(text = geo.asAddressSubtitle(),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Light,
                color = colorResource(R.color.grey),
            )
        }
        // When isChecked is false nothing takes this slot, so the column gets the full remaining
        // width.
        if (isChecked) {
            Image(painter = painterResource(R.drawable.ic_check_orange),
                null,
                modifier = Modifier.padding(top = 3.dp))
        }

    }
}
