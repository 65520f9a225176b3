/*
 * Wraps a source flow so each value is cast to HomeClientState and turned into HomeUiState by the
 * view model's homeReducer before it reaches the collector.
 */
package io.intercom.android.sdk.m5.home

import io.intercom.android.sdk.m5.home.states.HomeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms [HomeClientState] values into [HomeUiState] using [HomeReducer].
 */
internal class HomeViewModelUiStateFlow(
    private val flow: Flow<Any?>,
    private val viewModel: HomeViewModel,
) : Flow<HomeUiState> {
    override suspend fun collect(collector: FlowCollector<HomeUiState>) {
        // Each collect call starts its own collection of the source flow.
        flow.collect(
            HomeViewModelUiStateCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
    }
}
