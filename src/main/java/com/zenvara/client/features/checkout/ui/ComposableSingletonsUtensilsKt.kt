/*
 * Provides the utensils picker's Row content as shared lambdas: a request utensils label with an
 * icon, plus minus and plus labels. As object fields, each is created once and reused by every
 * caller.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.shared.compose.theme.AppTypography

/** Shared button content of the utensils picker. */
object ComposableSingletonsUtensilsKt {

    /**
     * The icon comes first in the Row and the text's 2.dp start padding separates them. The icon's
     * contentDescription is null, so the text is the only label.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableResources.ic_utensils),
            contentDescription = null
        )
        Text(
            text = stringResource(StringResources2.checkout__request_utensils),
            modifier = Modifier.padding(start = 2.dp),
            fontWeight = FontWeight.e(),
            style = MaterialTheme.typography.n()
        )
    }

    /**
     * Matches the table size picker's minus label, with 20.sp, the app's font family and the same
     * weight call.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__minus),
            fontSize = 20.sp,
            fontWeight = FontWeight.a(),
            fontFamily = AppTypography.fontFamily()
        )
    }

    /**
     * Mirrors the minus label in every setting except its text.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__plus),
            fontSize = 20.sp,
            fontWeight = FontWeight.a(),
            fontFamily = AppTypography.fontFamily()
        )
    }
}
