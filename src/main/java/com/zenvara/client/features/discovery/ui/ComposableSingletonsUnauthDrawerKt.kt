/*
 * Keeps one shared row-content lambda that shows the localized get-started string in the theme's
 * button text style.
 */
package com.zenvara.client.features.discovery.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenvara.client.R

internal object ComposableSingletonsUnauthDrawerKt {

    /**
     * The style is read from MaterialTheme during composition, so the text follows whatever
     * typography the enclosing theme provides.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.discovery_drawer__get_started),
            style = MaterialTheme.typography.button
        )
    }
}
