/*
 * Draws a full-width row with a fixed height of 64dp. Tapping the row calls addPromoCode on the
 * given OrderListener through the project's clickableSingle modifier. The row shows a promo icon,
 * a label and a trailing arrow, all centred vertically.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle

@Composable
fun AddPromoCode(modifier: Modifier = Modifier, listener: OrderListener) {
    // The click modifier comes before the horizontal padding, so the tap area covers the whole
    // width, including the 20dp insets on each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickableSingle(onClick = listener::addPromoCode)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both images pass a null contentDescription, so accessibility services skip them and the
        // text alone describes the row.
        Image(
            painter = painterResource(R.drawable.ic_promocode),
            contentDescription = null
        )
        // A weight of 1f gives the label all the width left over after the two icons. This pushes
        // the arrow to the end edge.
        Text(
            text = stringResource(R.string.checkout__add_promo_code),
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_next),
            contentDescription = null
        )
    }
}
