/*
 * Shows an HTML string in a TextView styled by a style resource, embedded in Compose through
 * AndroidView.
 */
package com.zenvara.client.shared.compose.widgets

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(
    text: String,
    @StyleRes style: Int,
    modifier: Modifier = Modifier
) {
    // HTML ignores raw line breaks, so CRLF pairs become br tags; a lone newline is left
    // unchanged.
    val textWithNewLinesFormatted = text.replace("\r\n", "<br/>")
    // The style is applied only when the view is created; update re-parses the text and honors CSS
    // colors.
    AndroidView(
        factory = { TextView(it, null, 0, style) },
        modifier = modifier,
        update = {
            it.text = HtmlCompat.fromHtml(textWithNewLinesFormatted, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        }
    )
}
