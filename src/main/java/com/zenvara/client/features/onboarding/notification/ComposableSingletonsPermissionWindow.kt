/*
 * Holds the two composable lambdas that draw the permission window's button labels from string
 * resources in the theme's button style. As properties of an object, the same lambda instances are
 * reused on every recomposition.
 */
package com.zenvara.client.features.onboarding.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenvara.client.R

@Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsPermissionWindowKt
{
    // Content of the "allow" button
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.notifications__allow), style = MaterialTheme.typography.button)
    }

    // Content of the "not now" button
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.notifications__not_now), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.button)
    }
}
