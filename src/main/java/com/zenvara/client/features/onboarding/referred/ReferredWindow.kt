/*
 * Draws the referral welcome screen inside AppTheme. It collects the view model's state with
 * lifecycle awareness and recomposes with one of two layouts whenever that state changes.
 */
package com.zenvara.client.features.onboarding.referred

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenvara.client.shared.compose.theme.AppTheme

@Composable
fun ReferredWindow(
    viewModel: ReferredVM,
    listener: ReferredListener
) = AppTheme {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // isReferredUser is true when setData found no restaurant signup text, so user referrals get
    // ReferredUserContent.
    if (state.isReferredUser) {
        ReferredUserContent(
            state = state,
            listener = listener
        )
    } else {
        ReferredContent(
            state = state,
            listener = listener
        )
    }
}
