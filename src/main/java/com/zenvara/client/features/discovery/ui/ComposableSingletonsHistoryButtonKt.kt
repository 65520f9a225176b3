/*
 * Keeps one shared row-content lambda that draws the order drawable as an image.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenvara.client.R

internal object ComposableSingletonsHistoryButtonKt {

    /**
     * With a null contentDescription, accessibility services skip the icon, so any label must come
     * from the enclosing row.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_order),
            contentDescription = null
        )
    }
}
