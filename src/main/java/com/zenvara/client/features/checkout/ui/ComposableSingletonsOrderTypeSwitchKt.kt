/*
 * Provides the two labels of the order type switch, pickup and dine in, as shared lambdas that are
 * created once in an object.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenvara.client.StringResources2

/** Shared button labels of the order type switch. */
object ComposableSingletonsOrderTypeSwitchKt {

    /**
     * Both labels use the same typography style, so the two switch options render alike.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__pickup),
            style = MaterialTheme.typography.m()
        )
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__dine_in),
            style = MaterialTheme.typography.m()
        )
    }
}
