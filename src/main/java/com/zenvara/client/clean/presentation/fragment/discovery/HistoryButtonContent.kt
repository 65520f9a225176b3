/*
 * Composable content for the history button. It subscribes to the discovery view model's history
 * button state and draws HistoryButton padded 16 dp from the end and bottom. Clicks are handled by
 * NavigateToOrdersAction.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenvara.client.features.discovery.models.HistoryButtonState
import com.zenvara.client.features.discovery.ui.HistoryButton

class HistoryButtonContent(
    private val fragment: DiscoveryFragment
) {

    private fun historyButtonStateValue(
        state: State<HistoryButtonState>
    ): HistoryButtonState {
        return state.value
    }

    @Composable
    operator fun invoke() {
        // collectAsState with no initial value needs a StateFlow; reading value here makes each
        // emission recompose the button.
        val state = historyButtonStateValue(
            state = fragment.discoveryVM
                .historyButtonState
                .collectAsState()
        )

        HistoryButton(
            modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
            state = state,
            onClick = NavigateToOrdersAction(fragment)
        )
    }
}
