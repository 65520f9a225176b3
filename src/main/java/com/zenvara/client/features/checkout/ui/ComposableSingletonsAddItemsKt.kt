/*
 * Holds the add items action's label lambda in an object, so every caller reuses one instance
 * instead of creating a new one.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenvara.client.StringResources2

/** Shared button content of the "add items" action. */
object ComposableSingletonsAddItemsKt {

    /**
     * The RowScope receiver fits Row-based slots such as button content, and stringResource
     * resolves the text again in each composition.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__add_items_plus),
            fontWeight = FontWeight.e(),
            style = MaterialTheme.typography.n()
        )
    }
}
