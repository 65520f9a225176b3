/*
 * Holds one precomposed Compose lambda that reads the localized yes string and draws it as text in
 * the theme typography's m style, for use inside a row scope.
 */
package com.zenvara.client.features.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenvara.client.R

internal object ComposableSingletons {
    /**
     * Kept as a val in an object, so the lambda is built once and reused on every composition.
     */
    object EnableNotificationsDialogKt {
        // Label shown inside the confirm button of the notifications dialog
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            val format = stringResource(R.string.yes)
            Text(
                text = format,
                style = MaterialTheme.typography.m(),
            )
        }
    }
}
