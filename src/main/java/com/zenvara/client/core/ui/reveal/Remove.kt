/*
 * A composable that shows a red button labelled with the remove string and calls onClick when
 * pressed. The outer box fixes the width, fills the available height and is drawn shifted right by
 * its own width. The inner box carries the shape, color, label and click handling.
 */
package com.zenvara.client.core.ui.reveal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.ColorResources
import com.zenvara.client.core.ui.StringResources

@Composable
fun Remove(
    modifier: Modifier = Modifier,
    width: Dp,
    onClick: () -> Unit
) {
    // width(width) pins both width bounds, so fillMaxSize only stretches the height. The offset
    // moves the drawing and touch area right by width without changing the space taken in layout;
    // for example, a 72dp box lands 72dp to the right.
    Box(
        modifier = modifier
            .width(width)
            .fillMaxSize()
            .offset(x = width)
    ) {
        // matchParentSize adopts the outer box's size without influencing how the outer box is
        // measured.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    color = colorResource(ColorResources.red),
                    shape = RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp)
                )
                .clip(RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))
                .clickableSingle(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(StringResources.remove),
                color = colorResource(ColorResources.white),
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
