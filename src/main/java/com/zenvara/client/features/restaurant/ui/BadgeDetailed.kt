/*
 * Renders a restaurant badge as a colored title over an optional description that collapses to
 * three lines when too tall. The description keeps three pieces of remembered state: a one-shot
 * init flag, the current maxLines, and whether the "more" label shows. The first measurement
 * taller than the threshold collapses the text and reveals the label. Tapping the label expands
 * the text for good. Two previews render a long and a short description.
 */
package com.zenvara.client.features.restaurant.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.models.restaurant.RestaurantBadge
import com.zenvara.client.ext.parseHexColor

@Composable
fun BadgeDetailed(badge: RestaurantBadge, modifier: Modifier = Modifier) {
    // True for both null and empty descriptions, but an empty string is still non-null, so it
    // still enters the description block below; this flag only picks the bottom spacer height.
    val shortDescription = badge.description.isNullOrEmpty()

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Both colors are hex strings; isType picks textColor over color, and the parsed value is
        // passed to Color.
        val titleColor = if (badge.isType) badge.textColor else badge.color

        Text(
            text = badge.title,
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 68.dp),
            color = Color(titleColor.parseHexColor()),
            style = MaterialTheme.typography.h6,
        )

        badge.description?.let { description ->
            val threeLinesPx = 70.dp.toPxInt()

            // Stays true until the first collapse, so expanding later cannot trigger a second
            // collapse when the full-height text is measured again.
            val init = remember { mutableStateOf(true) }
            // Starts unlimited so the first measurement sees the full text height; with 70dp at
            // density 2.0, a 180px measurement collapses to 3 lines while 120px leaves it
            // untouched.
            var lines by remember { mutableStateOf(Int.MAX_VALUE) }
            var showMore by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {

                Text(
                    text = description,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 3.dp)
                        // On the first measure, collapse text taller than three lines and offer "more"
                        .onSizeChanged { size ->
                            if (init.value && size.height > threeLinesPx) {
                                // Cleared before changing lines, because the collapse itself
                                // causes a new size callback that must not repeat this block.
                                init.value = false
                                showMore = true
                                lines = 3
                            }
                        }
                        .animateContentSize(),
                    fontWeight = FontWeight.Normal,
                    maxLines = lines,
                    style = MaterialTheme.typography.subtitle2,
                )

                // Sits in the bottom-end corner of the Box, over the end of the collapsed last
                // line; only the exit fades, since no enter transition is given.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showMore,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    exit = fadeOut(),
                ) {
                    Row {
                        // The 20dp strip fades from transparent to white, so the text under it
                        // blends into the white label instead of being cut off sharply.
                        Spacer(
                            modifier = Modifier
                                .size(20.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            colorResource(R.color.transparent),
                                            colorResource(R.color.white)
                                        )
                                    )
                                )
                                .align(Alignment.CenterVertically),
                        )

                        // Placing clickable after clip keeps the touch feedback inside the small
                        // shape, and the inner padding enlarges the tap area around the label
                        // text.
                        Text(
                            text = stringResource(R.string.rest_info__more),
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .background(color = colorResource(R.color.white))
                                .clip(MaterialTheme.shapes.small)
                                .clickable {
                                    // Hiding the label and lifting the line limit together gives
                                    // an expand-only action; with init already false, nothing
                                    // collapses the text again.
                                    showMore = false
                                    lines = Int.MAX_VALUE
                                }
                                .padding(
                                    start = 10.dp,
                                    top = 3.dp,
                                    end = 10.dp,
                                    bottom = 3.dp
                                ),
                            color = colorResource(R.color.primary),
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                }
            }
        }

        // Adds 13dp when the description is null or empty and 10dp otherwise.
        Spacer(modifier = Modifier.height(if (shortDescription) 13.dp else 10.dp))
    }
}

/**
 * Uses three repeated sentences so the text is long enough to show the collapsed state with the
 * "more" label.
 */
@Composable
@Preview
private fun BadgeDetailedLongPreview() {
    BadgeDetailed(
        badge = RestaurantBadge(
            0,
            "No-contact Pickup",
            "This restaurant provides a dedicated " +
                    "contactless pickup area to ensure a more safe and seamless pickup. " +
                    "This restaurant provides a dedicated contactless pickup area to ensure " +
                    "a more safe and seamless pickup. This restaurant provides a dedicated " +
                    "contactless pickup area to ensure a more safe and seamless pickup.",
            true,
            "03F1AC",
            "",
            false,
        )
    )
}

/**
 * Uses a single sentence and a different title color, for comparison with the long preview.
 */
@Composable
@Preview
private fun BadgeDetailedShortPreview() {
    BadgeDetailed(
        badge = RestaurantBadge(
            0,
            "No-contact Pickup",
            "This restaurant provides a dedicated " +
                    "contactless pickup area to ensure a more safe and seamless pickup.",
            true,
            "fc4b67",
            "",
            false,
        )
    )
}
