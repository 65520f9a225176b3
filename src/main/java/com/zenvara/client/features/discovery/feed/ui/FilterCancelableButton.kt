/*
 * A removable filter chip: a grey pill showing the title and a small close icon, where a tap
 * anywhere on the chip calls onCancel. The modifier chain in the Row sets the chip's size, shape
 * and touch area, and its order decides which padding lies inside the grey shape.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources

@Composable
fun FilterCancelableButton(
    modifier: Modifier = Modifier,
    title: String,
    onCancel: () -> Unit,
) {

    // The 4dp horizontal padding comes before the background, so it lies outside the grey pill and
    // outside the tap area. The 16dp corner radius is half the 32dp height, which makes the ends
    // fully round. Clipping after the background keeps the click feedback inside the pill.
    Row(
        modifier = modifier
            .height(32.dp)
            .padding(horizontal = 4.dp)
            .background(colorResource(ColorResources.light_grey_c2), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickableSingle(onClick = onCancel)
            .padding(start = 12.dp, end = 8.dp),
    ) {

        Text(
            text = title,
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
            modifier = Modifier.align(Alignment.CenterVertically),
        )

        // The icon has no click handler of its own and no content description, so the Row's
        // handler is the only action.
        Image(
            painter = painterResource(DrawableResources.ic_close_gray_small),
            contentDescription = null,
            colorFilter = null,
            modifier = Modifier.padding(start = 3.dp, top = 1.dp).align(Alignment.CenterVertically),
        )
    }
}
