/*
 * Renders one order line on the checkout screen as a tappable row: the item image, then a title
 * column with an optional coloured extras line, then the full price. The title column gets
 * weight(1f), so it takes whatever width the image and price leave; a long title wraps to at most
 * two lines and ends in an ellipsis instead of pushing the price out. The extras text comes from
 * composeExtrasString, which turns the availability pairs into one styled string.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.modifiers.clickableSingle

@Composable
fun Item(
    modifier: Modifier = Modifier,
    item: OrderItem,
    availability: List<Pair<String, Boolean>>,
    sizeDp: Dp,
    sizePx: Int,
    onItemClick: () -> Unit,
) {
    // clickableSingle comes before padding, so the clickable area includes the 20dp horizontal
    // padding, and a tap anywhere on the row calls onItemClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableSingle(onClick = onItemClick)
            .padding(horizontal = 20.dp),
    ) {
        ItemImage(item = item, sizeDp = sizeDp, sizePx = sizePx)
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 14.dp, end = 18.dp)
                .weight(1f)
        ) {
            Text(
                text = item.productTitle,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )
            // The availability list is only read when the item reports extras; otherwise no second
            // line is laid out.
            if (item.hasExtras) {
                val extras = composeExtrasString(availability)
                Text(
                    text = extras,
                    modifier = Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.caption
                )
            }
        }
        // The price is formatted from fullPrice through formatPercentPrimary.
        val price = item.fullPrice.formatPercentPrimary()
        Text(
            text = price,
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * This has to be a composable because colorResource can only be read during composition.
 */
@Composable
private fun composeExtrasString(
    availability: List<Pair<String, Boolean>>,
): AnnotatedString {
    // Each name gets its own colour span, while the ", " separators stay unstyled. For example,
    // [("Cheese", true), ("Bacon", false)] gives "Cheese, Bacon", with Cheese in grey and Bacon in
    // blue. An empty list gives an empty string.
    val extras = buildAnnotatedString {
        for ((idx, extra) in availability.withIndex()) {
            // A true flag selects grey and false selects blue.
            val color = if (extra.second) {
                ColorResources.grey
            } else {
                ColorResources.blue
            }
            withStyle(SpanStyle(color = colorResource(color))) {
                append(extra.first)
            }
            // A separator goes only between entries. With three entries, indices 0 and 1 get ", "
            // and the last gets none.
            if (idx < availability.size - 1) append(", ")
        }
    }
    return extras
}
