/*
 * Shows a section heading row with an optional icon followed by the title in the theme's subtitle1
 * style, padded 20 dp horizontally and 17 dp vertically.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun TitleRow(
    modifier: Modifier = Modifier,
    title: String,
    iconResId: Int? = null
) {
    Row(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 17.dp)
            .wrapContentHeight(Alignment.CenterVertically),
    ) {
        // The icon is drawn only when iconResId is non-null, with 4 dp of end padding before the
        // text; when it is null, the title starts right at the row's left padding.
        iconResId?.let {
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp)
            )
        }

        Text(
            text = title,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
