package com.zenvara.client.clean.presentation.fragment.discovery.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.zenvara.client.R

// Label of the confirmation button
@Suppress("ktlint:standard:property-naming")
internal val RewardOnboardingInfoWindowLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.got_it),
        style = MaterialTheme.typography.subtitle2,
        color = colorResource(R.color.primary),
    )
}
