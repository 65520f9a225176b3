/*
 * Shows a red notice that credits are disabled, followed by an underlined red learn-more line. A
 * tap anywhere in the column is reported to the caller's onClick. The only state it keeps is a
 * remembered interaction source, which is used with a null indication so the click draws no
 * ripple.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2

@Composable
fun CreditsDisabled(
    onClick: () -> Unit,
) {
    // remember keeps the same interaction source across recompositions, so the clickable modifier
    // is not handed a new instance on each redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before clickable, so the padded margins fall outside the tap area. There is no
    // end padding, so the column reaches the end edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 4.dp, bottom = 20.dp)
            // no ripple on click
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
    ) {
        Text(
            text = stringResource(id = StringResources2.credits_disabled),
            style = MaterialTheme.typography.caption,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = ColorResources.red),
        )

        // copy keeps the rest of body2's style and adds only the underline.
        Text(
            text = stringResource(id = StringResources2.learn_more),
            style = MaterialTheme.typography.body2.copy(
                textDecoration = TextDecoration.Underline
            ),
            color = colorResource(id = ColorResources.red),
            lineHeight = 18.sp,
        )
    }
}

@Preview
@Composable
fun CreditsDisabledPreview() {
    // This preview passes a no-op click handler as the trailing lambda.
    CreditsDisabled {}
}
