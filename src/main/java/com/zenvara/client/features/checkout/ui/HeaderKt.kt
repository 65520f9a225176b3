/*
 * Draws the checkout header for a restaurant. It shows a title block with the restaurant name, an
 * info icon, and an address row with a round directions button. Header lays out both rows and
 * passes the nullable RestaurantState and the scroll flag to the private InfoButton, which fades
 * out once the flag turns true. Every tap goes to the RestaurantListener: the address text and the
 * info icon call showInfo with the restaurant and its distance, and the round button calls
 * getDirections with the restaurant's latLng. While state or its restaurant is null, the texts are
 * empty and the taps do nothing.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.checkout.models.RestaurantState

@Composable
fun Header(
    state: RestaurantState?,
    infoScrolledState: State<Boolean>,
    listener: RestaurantListener
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp)
        ) {
            // weight(1f) gives the title column whatever width the info icon leaves, so a long
            // restaurant name stays beside the icon instead of pushing it out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = StringResources2.checkout__checkout),
                    color = colorResource(id = ColorResources.grey),
                    style = MaterialTheme.typography.subtitle1
                )

                Text(
                    text = state?.restaurant?.title ?: "",
                    style = MaterialTheme.typography.subtitle1
                )
            }

            InfoButton(
                Modifier.padding(top = 34.dp),
                state,
                infoScrolledState,
                listener
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp)
        ) {
            // weight(1f) plus the 64.dp end padding keep the address text short of the directions
            // button, which sits at the end of the same row.
            Text(
                text = state?.restaurant?.address ?: "",
                color = colorResource(id = ColorResources.grey),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 64.dp)
                    .clickableSingle(useIndication = false) {
                        // Inside let, state is already known to be non-null, because restaurant
                        // was reached through it, so state.distance needs no null check.
                        state?.restaurant?.let { listener.showInfo(it, state.distance) }
                    }
            )

            Box(
                modifier = Modifier
                    .wrapContentSize(Alignment.CenterEnd)
                    .background(color = colorResource(id = ColorResources.light_grey_c2), CircleShape)
                    .clip(CircleShape)
                    .clickableSingle {
                        // With no latLng the tap is ignored, and getDirections is never called
                        // with a missing location.
                        state?.restaurant?.latLng?.let { listener.getDirections(it) }
                    }
            ) {
                Image(
                    painter = painterResource(id = DrawableResources.ic_directions_24),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }
}

@Composable
private fun InfoButton(
    modifier: Modifier = Modifier,
    state: RestaurantState?,
    scrolledState: State<Boolean>,
    listener: RestaurantListener
) {
    // remember hands back the same State, so reading it through the delegate still
    // recomposes this button whenever the caller flips the flag.
    val isScrolled by remember { scrolledState }
    // The alpha is 1 while the content is not scrolled and 0 once it is. It animates between the
    // two, and because it only changes drawing, the icon keeps its layout space and the row does
    // not shift.
    val infoButtonAlpha by animateFloatAsState(if (!isScrolled) 1f else 0f)
    val res: Painter = painterResource(id = DrawableResources.ic_info)
    // The outer end and bottom padding lie outside the clip. The clip, the click area and the
    // inner 10.dp padding wrap the icon, so the round tap target is the icon plus 10.dp on each
    // side.
    Image(
        painter = res,
        contentDescription = null,
        modifier = modifier
            .graphicsLayer(alpha = infoButtonAlpha)
            .padding(end = 6.dp, bottom = 6.dp)
            .clip(CircleShape)
            .clickableSingle {
                state?.restaurant?.let { listener.showInfo(it, state.distance) }
            }
            .padding(10.dp)
    )
}
