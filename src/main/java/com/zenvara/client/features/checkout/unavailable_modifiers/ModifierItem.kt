/*
 * Draws one order item as a row: the item image, then a weighted column with the title, an
 * optional extras line and an update button, then the price at the end. The extras line is built
 * from the title and availability pairs passed in, with each title coloured by its flag and the
 * titles joined by commas. The composable keeps no state of its own; pressing the button only
 * calls the supplied onUpdate callback.
 */
package com.zenvara.client.features.checkout.unavailable_modifiers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenvara.client.R
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.features.checkout.ui.ItemImage

/**
 * sizeDp and sizePx are passed unchanged to ItemImage, which receives both the layout size and the
 * pixel size of the image.
 */
@Composable
fun ModifierItem(
    modifier: Modifier = Modifier,
    item: OrderItem,
    availability: List<Pair<String, Boolean>>,
    sizeDp: Dp,
    sizePx: Int,
    onUpdate: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        ItemImage(item = item, sizeDp = sizeDp, sizePx = sizePx)
        // weight(1f) gives this column all the width left after the image and the price, so a long
        // title is cut to two lines with an ellipsis instead of pushing the price out of the row.
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 14.dp, end = 18.dp)
                .weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.productTitle, fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )
            // The extras line is shown only when the item reports extras; if the availability list
            // is empty, the line is empty.
            if (item.hasExtras) {
                Text(
                    text = availability.composeExtrasString(),
                    modifier = Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.body2
                )
            }
            Button(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 14.dp),
                onClick = onUpdate,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.primary),
                    contentColor = colorResource(id = R.color.white)
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
            ) {
                Text(
                    stringResource(id = R.string.update),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.button
                )
            }
        }
        // The price sits outside the weighted column, so it keeps its natural width at the end of
        // the row.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = item.fullPrice.formatPercentPrimary(), fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.button
        )
    }
}

/**
 * This is composable because colorResource reads resources while the string is built. Entries keep
 * their list order, with available (true) titles in grey and unavailable ones in blue; for
 * example, [("Cheese", true), ("Bacon", false)] gives "Cheese, Bacon" with Bacon in blue.
 */
@Composable
private fun List<Pair<String, Boolean>>.composeExtrasString(): AnnotatedString {
    return buildAnnotatedString {
        forEachIndexed { index, pair ->
            withStyle(
                style = SpanStyle(
                    color = colorResource(if (pair.second) R.color.grey else R.color.blue)
                )
            ) {
                append(pair.first)
            }
            // A separator follows every entry except the last, so a single entry has no comma.
            if (index < (this@composeExtrasString.size - 1)) {
                append(", ")
            }
        }
    }
}
