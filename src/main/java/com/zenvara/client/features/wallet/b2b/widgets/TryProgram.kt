/*
 * Shows a fixed promotional block of three stacked texts (title, body, footer), all read from
 * string and color resources with no state or input.
 */
package com.zenvara.client.features.wallet.b2b.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources2

@Composable
fun TryProgram() {
    // Inset 20dp at the sides and 48dp at the top; the column adds no spacing of its own between
    // children.
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 48.dp, end = 20.dp)
    ) {
        // The 24dp bottom padding here is the only gap in the block; the text is not stretched to
        // full width, so center alignment only centers wrapped lines against each other.
        Text(
            text = stringResource(StringResources2.meal_plan_promo_title),
            modifier = Modifier.padding(bottom = 24.dp),
            color = colorResource(ColorResources.white),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )

        Text(
            text = stringResource(StringResources2.meal_plan_promo_text),
            color = colorResource(ColorResources.grey),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle1
        )

        // Sits right under the body with no gap, in bold white against the grey body.
        Text(
            text = stringResource(StringResources2.meal_plan_promo_footer),
            color = colorResource(ColorResources.white),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
