/*
 * Small Compose pieces for search screens. There is a suggestion row that bolds the typed query, a
 * footer row that runs a search for the query itself, and a flat card with an icon and a line of
 * text. The rows share the same padding and typography, so they line up in one list.
 */
package com.zenvara.client.features.discovery.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zenvara.client.R
import com.zenvara.client.core.modifiers.clickableSingle

/**
 * One suggestion row; the part of [text] that matches the typed [query] is shown bold.
 */
@Composable
fun SearchItem(query: String = "", text: String, onClick: () -> Unit) {
    // Finds only the first match, ignoring case. An empty query is treated as no match, so nothing
    // is bolded.
    val start = if (query.isEmpty()) -1 else text.indexOf(query, ignoreCase = true)
    Text(
        text = buildAnnotatedString {
            if (start < 0) {
                append(text)
            } else {
                // Slices come from text, not query, so the bold part keeps the text's own casing.
                // Example: query "piz" in "Pizza Place" gives a bold "Piz", then "za Place".
                append(text.substring(0, start))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(text.substring(start, start + query.length)) }
                append(text.substring(start + query.length))
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        style = MaterialTheme.typography.subtitle1,
    )
}

/**
 * The last row of the results: searches for the typed query itself.
 */
@Composable
fun SearchFooter(query: String, onClick: () -> Unit) {
    // The label from resources, then the query in double quotes.
    Text(
        text = "${stringResource(R.string.search_discovery__search)} \"$query\"",
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        color = colorResource(R.color.grey),
        style = MaterialTheme.typography.subtitle1,
    )
}

/**
 * A null contentDescription marks the icon as decorative, so accessibility services read only the
 * text.
 */
@Composable
fun CardWithIconAndText(text: String, iconRes: Int, modifier: Modifier = Modifier) {
    // Zero elevation gives a flat card, set apart only by its light grey background.
    Card(modifier = modifier.fillMaxWidth(), elevation = 0.dp, backgroundColor = colorResource(R.color.light_grey_c)) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(iconRes), contentDescription = null)
            Text(text = text, modifier = Modifier.padding(start = 12.dp), style = MaterialTheme.typography.body2)
        }
    }
}
