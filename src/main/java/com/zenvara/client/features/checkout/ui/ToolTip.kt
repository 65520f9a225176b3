/*
 * Shows a checkout tooltip as a rounded, translucent blue banner containing its message. For some
 * tooltip types it adds a tappable add-items label on the right that calls OrderListener.addItems;
 * other types show the message alone with equal padding on both sides.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.models.checkout.Tooltip
import com.zenvara.client.core.modifiers.clickableSingle

@Composable
fun ToolTip(
    modifier: Modifier = Modifier,
    toolTip: Tooltip,
    listener: OrderListener
) {
    Row(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .fillMaxWidth()
            .background(
                color = colorResource(id = ColorResources.blue_transparent_55),
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // Inclusive range test by Type's ordering, so every type ordered from MAX_DISCOUNT through
        // MIN_CHECK gets the action; if Type is an enum, reordering its constants changes which
        // tooltips show it.
        val showAddItems = toolTip.type in Tooltip.Type.MAX_DISCOUNT..Tooltip.Type.MIN_CHECK
        // End padding drops to 0 when the action is shown, because the action label supplies its
        // own spacing; weight 1 lets the message wrap while the label keeps its width.
        Text(
            text = toolTip.message,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .padding(
                    start = 16.dp,
                    end = if (showAddItems) 0.dp else 16.dp
                )
                .weight(1f),
            color = colorResource(id = ColorResources.blue_transparent_80),
            lineHeight = 18.sp,
            style = MaterialTheme.typography.caption
        )

        if (showAddItems) {
            // Clip comes before the click modifier so the pressed feedback is bounded by the small
            // shape, and the trailing 8 dp padding sits inside the clickable area, enlarging the
            // touch target.
            Text(
                text = stringResource(id = StringResources2.checkout__add_items),
                modifier = Modifier
                    .padding(top = 4.dp, end = 8.dp)
                    .clip(MaterialTheme.shapes.small)
                    .clickableSingle {
                        listener.addItems()
                    }
                    .padding(8.dp),
                color = colorResource(id = ColorResources.blue_transparent_80),
                lineHeight = 18.sp,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
