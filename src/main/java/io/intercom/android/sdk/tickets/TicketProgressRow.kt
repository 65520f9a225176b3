/*
 * Lets view-based layouts show the TicketProgressBanner composable by hosting it in an
 * AbstractComposeView. The four properties are Compose state, so setting them from view code
 * recomposes the banner with the new values.
 */
package io.intercom.android.sdk.tickets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import io.intercom.android.sdk.m5.IntercomTheme

internal class TicketProgressRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    var name: String by mutableStateOf("")
    var status: String by mutableStateOf("")
    /**
     * Does nothing until the host view's owner assigns a handler.
     */
    var onClick: () -> Unit by mutableStateOf({})
    var visible: Boolean by mutableStateOf(true)

    @Composable
    override fun Content() {
        // Wrapping the banner in IntercomTheme gives it the SDK's theme values.
        IntercomTheme {
            TicketProgressBanner(
                name,
                status,
                onClick,
                visible,
            )
        }
    }
}
