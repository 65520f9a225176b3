/*
 * Draws the collapsed feed header as a 44 dp row with a menu icon, a tappable location label with
 * a chevron, and a search icon. Taps call openDrawer, onLocationClick and onSearchClick on the
 * given FeedListener. Unlike LocationRow, it adds the menu icon, uses subtitle1 with a fixed 24 sp
 * line height, and pads the location tap area by 10 dp.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.checkout.models.HeaderState

/**
 * Collapsed header row: drawer button and location picker on the left, search button on the right.
 */
@Composable
fun LocationRowCollapsed(
    modifier: Modifier = Modifier,
    state: HeaderState,
    listener: FeedListener,
) {
    // Children default to the top, so only the search icon, which sets CenterVertically, is
    // centred in the 44 dp height.
    Row(
        modifier = modifier.fillMaxWidth().height(44.dp),
    ) {
        // With weight(1f), this left group is measured after the search icon and gets only the
        // width left over, so the icon keeps its full size.
        Row(
            modifier = Modifier.weight(1f),
        ) {
            // Hamburger
            Image(
                painter = painterResource(R.drawable.ic_menu_v_2),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp)
                    .clip(CircleShape)
                    .clickableSingle(onClick = listener::openDrawer)
                    .padding(8.dp),
            )

            // Location picker
            Row(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .clip(MaterialTheme.shapes.small)
                    .clickableSingle(onClick = listener::onLocationClick)
                    .padding(10.dp),
            ) {
                // The 24 sp line height plus the 10 dp padding above and below gives 44 dp at the
                // default font scale, filling the row height.
                Text(
                    text = state.location,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1,
                )
                // The chevron is centred against the text, and its 2 dp top padding nudges it
                // slightly lower.
                Image(
                    painter = painterResource(R.drawable.ic_chevron),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp, top = 2.dp)
                        .align(Alignment.CenterVertically),
                )
            }
        }

        // The end padding before clip sits outside the circle, while the 10 dp after
        // clickableSingle widens the round tap area around the icon.
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(Alignment.CenterEnd)
                .padding(end = 6.dp)
                .clip(CircleShape)
                .clickableSingle(onClick = listener::onSearchClick)
                .padding(10.dp)
                .align(Alignment.CenterVertically),
        )
    }
}
