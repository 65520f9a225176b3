/*
 * Provides the minus and plus labels of the table size picker as shared Row content, each built
 * once in an object and reused by callers.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenvara.client.StringResources2
import com.zenvara.client.shared.compose.theme.AppTypography

/** Shared minus and plus button labels of the table size picker. */
object ComposableSingletonsTableSizeKt {

    /**
     * The 20.sp size and the app's font family are set directly rather than taken from a
     * MaterialTheme style, and the plus label below and the utensils picker's minus and plus
     * labels use the same settings.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__minus),
            fontSize = 20.sp,
            fontWeight = FontWeight.a(),
            fontFamily = AppTypography.fontFamily()
        )
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__plus),
            fontSize = 20.sp,
            fontWeight = FontWeight.a(),
            fontFamily = AppTypography.fontFamily()
        )
    }
}
