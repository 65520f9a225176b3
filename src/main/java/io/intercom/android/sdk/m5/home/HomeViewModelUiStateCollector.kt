package io.intercom.android.sdk.m5.home

import io.intercom.android.sdk.m5.home.states.HomeClientState
import io.intercom.android.sdk.m5.home.states.HomeUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [HomeClientState] emissions, computes the corresponding [HomeUiState]
 * using [HomeReducer], and emits the mapped UI state downstream.
 */
internal class HomeViewModelUiStateCollector(
    private val collector: FlowCollector<HomeUiState>,
    private val viewModel: HomeViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that isn't a HomeClientState, null included, throws ClassCastException here.
        val homeState = value as HomeClientState
        // Builds a fresh UiStateCallback for each emitted state.
        val mappedState = viewModel.homeReducer.computeUiState(
            homeState,
            UiStateCallback(viewModel),
        )
        collector.emit(mappedState)
    }
}
