/*
 * Draws a rounded, elevated card with a blue address text on top and a bold, right-aligned "got
 * it" text action under it that calls onGotIt when tapped. The composable keeps no state, so
 * showing or dismissing the card is left to the caller, which places it through the modifier.
 */
package com.zenvara.client.features.restaurant.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.R

@Composable
fun DetailedAddressBlock(
    modifier: Modifier = Modifier,
    address: String,
    onGotIt: () -> Unit
) {
    val cornerShape = RoundedCornerShape(12.dp)

    Surface(
        modifier = modifier,
        shape = cornerShape,
        color = colorResource(id = R.color.solitude),
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Padding covers only the top and sides; the gap below comes from the Spacer and the
            // action's own padding.
            Text(
                text = address,
                style = MaterialTheme.typography.body2,
                lineHeight = 18.sp,
                modifier = Modifier.padding(
                    top = 16.dp,
                    end = 16.dp,
                    start = 16.dp
                ),
                color = colorResource(id = R.color.blue)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Modifier order matters: the bottom padding sits outside the tap area, clip comes
            // before clickable so the ripple follows the medium shape, and the last padding lies
            // inside the clickable, growing the touch target and ripple around the label.
            Text(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = 8.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable(onClick = onGotIt)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text = stringResource(R.string.got_it),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
                color = colorResource(id = R.color.blue)
            )
        }
    }

}

@Preview
@Composable
fun DetailedAddressBlockPreview() {
    // The long sample text checks how the address wraps; the empty callback makes the action do
    // nothing.
    DetailedAddressBlock(address = "Example Bistro is located inside of Sample Hall on the 6th floor of the Example Center at the top of the Main Street escalators.",
        onGotIt = {})
}
