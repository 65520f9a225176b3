/*
 * Draws one selectable filter row with a leading icon, a title and a check mark that animates in
 * and out with isSelected. The caller owns the selection state and passes it in; the row itself
 * only reports taps through onClick.
 */
package com.zenvara.client.features.discovery.filters.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle

@Composable
fun Item(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Padding comes after clickableSingle, so the tappable area includes the padding and not just
    // the icon and text.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickableSingle(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        Image(
            modifier = Modifier.align(Alignment.CenterVertically),
            painter = icon,
            contentDescription = null,
        )
        // weight(1f) gives the title all the width left after the icons, which pushes the check
        // mark to the end edge.
        Text(
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            text = title,
            style = MaterialTheme.typography.h6,
        )
        // Fades and expands the check in or out when isSelected changes, instead of swapping it
        // instantly.
        AnimatedVisibility(
            visible = isSelected,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_check_orange),
                contentDescription = null,
            )
        }
    }
}
