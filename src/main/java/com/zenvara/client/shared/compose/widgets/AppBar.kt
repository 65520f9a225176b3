/*
 * Lays out a full-width 56 dp top bar as one vertically centred Row: a clickable navigation icon
 * at the start, a weighted spacer, then the caller's actions pushed to the end. The caller's
 * modifier is chained before the width, height and background set here.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

// Empty row content for the app bar.
val appBarContent: @Composable RowScope.() -> Unit = {}

/**
 * A 56 dp top bar: the navigation icon at the start (untinted unless a tint is given), then the
 * actions at the end.
 */
@Composable
fun AppBar(
    navigationIcon: Painter,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    navigationIconTint: Color = Color.Unspecified,
    backGroundColor: Color = Color.Transparent,
    actions: @Composable RowScope.() -> Unit = appBarContent,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backGroundColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigationClick) {
            // Color.Unspecified keeps the painter's own colours, and with a null content
            // description the button has no spoken label.
            Icon(painter = navigationIcon, contentDescription = null, tint = navigationIconTint)
        }
        // Weight 1 gives the spacer all the width the icon and actions leave over, so the actions
        // land at the end edge.
        Spacer(modifier = Modifier.weight(1f))
        actions()
    }
}
