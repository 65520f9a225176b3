/*
 * Holds one precomposed Compose lambda that reads the localized share link string and draws it as
 * text in the theme typography's m style, for use inside a row scope.
 */
package com.zenvara.client.features.orders.referral

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenvara.client.R

internal object ComposableSingletons {
    /**
     * The object keeps the lambda as a val, so it is built once and reused on every composition.
     */
    object ReferralWindowKt {
        // Label shown inside the share link button of the referral window
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            val format = stringResource(R.string.referral__share_link)
            Text(
                text = format,
                style = MaterialTheme.typography.m()
            )
        }
    }
}
