package io.intercom.android.sdk.m5.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The HomeViewModelNexusEventFlow flow filters `ConversationNexusEvent`
 * from all incoming Nexus events.
 */
internal class HomeViewModelNexusEventFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Wraps the downstream collector on every collect call, so filtering applies per
        // collector.
        flow.collect(HomeViewModelNexusEventCollector(collector))
    }
}
