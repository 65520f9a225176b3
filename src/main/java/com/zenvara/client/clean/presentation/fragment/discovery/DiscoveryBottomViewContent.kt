/*
 * Renders the bottom panel composable with the fragment's discovery view model and a click
 * listener that wraps that same fragment.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.compose.runtime.Composable
import com.zenvara.client.features.discovery.ui.BottomPanel

@Composable
internal fun DiscoveryBottomViewContent(fragment: DiscoveryFragment) {
    BottomPanel(
        viewModel = fragment.discoveryVM,
        listener = DiscoveryBottomPanelListener(fragment)
    )
}
