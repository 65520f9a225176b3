/*
 * Draws a 44 dp feed header with the current location from HeaderState as a tappable label with a
 * chevron, and a search icon at the end. Taps call onLocationClick and onSearchClick on the given
 * FeedListener. The location part gets only the width the search icon leaves, so a long name is
 * cut off rather than pushing the icon aside.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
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
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.checkout.models.HeaderState

/**
 * Header row with the location picker on the left and the search button on the right.
 */
@Composable
fun LocationRow(
    modifier: Modifier = Modifier, state: HeaderState, listener: FeedListener
) {
    // Children sit at the top unless they align themselves, which is why the chevron and search
    // icon ask for CenterVertically.
    Row(
        modifier = modifier.fillMaxWidth().height(44.dp)
    ) {
        // Location picker
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Modifier order matters: the 14 dp start padding lies outside the clipped, clickable
            // area, while the 2 dp padding after clickableSingle lies inside it, so the tap area
            // reaches 2 dp past the text and chevron.
            Row(
                modifier = Modifier.wrapContentWidth()
                    .padding(start = 14.dp)
                    .clip(MaterialTheme.shapes.small)
                    .clickableSingle(onClick = listener::onLocationClick)
                    .padding(2.dp)
            ) {
                // One line with an ellipsis keeps a long location from wrapping past the 44 dp
                // height.
                Text(
                    text = state.location,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
                // The chevron is decorative, so it has no content description; the 2 dp top
                // padding shifts it slightly down from the centre.
                Image(
                    painter = painterResource(R.drawable.ic_chevron),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp, top = 2.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }

        // Search icon — right
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(Alignment.CenterEnd)
                .padding(end = 6.dp)
                .clip(CircleShape)
                .clickableSingle(onClick = listener::onSearchClick)
                .padding(10.dp)
                .align(Alignment.CenterVertically)
        )
    }
}
