/*
 * Draws a fixed-height search header: a rounded, tappable field showing the current query and
 * search area, with a close icon beside it. Both texts come straight from HeaderState, so the bar
 * shows only what the caller passes in. Tapping the field calls listener.onSearchClick and tapping
 * the icon calls listener.resetSearch. Both taps go through clickableSingle.
 */
package com.zenvara.client.features.discovery.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.checkout.models.HeaderState

@Composable
fun SearchRow(
    modifier: Modifier = Modifier,
    state: HeaderState,
    listener: FeedListener
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the field all the width left after the close icon and its 8dp end gap.
        // Modifier order matters here: the background is drawn before clipping, and clip comes
        // before clickableSingle so the click indication stays inside the rounded corners. The
        // inner padding is applied after clickableSingle, so the padded area is still part of the
        // tap target.
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f)
                .background(colorResource(R.color.light_grey_c), RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .clickableSingle { listener.onSearchClick() }
                .padding(horizontal = 8.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_search_gray),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Text(
                text = state.query,
                style = MaterialTheme.typography.subtitle2,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically)
            )
            // The area text is grey and normal weight to set it apart from the query. It has no
            // align modifier of its own, so it takes the row's CenterVertically alignment.
            Text(
                text = state.searchArea,
                style = MaterialTheme.typography.subtitle2,
                color = colorResource(R.color.grey),
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
        // The circular clip before clickableSingle keeps the click indication round. This icon's
        // handler only calls resetSearch and does not open search.
        Image(
            painter = painterResource(R.drawable.ic_close_gray),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(Alignment.CenterEnd)
                .clip(CircleShape)
                .clickableSingle { listener.resetSearch() }
                .align(Alignment.CenterVertically)
        )
    }
}
