package io.intercom.android.sdk.m5.home

import io.intercom.android.sdk.m5.conversation.data.ParsedNexusEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * The HomeViewModelNexusEventCollector collector filters only the `ConversationNexusEvent`
 * from the Nexus flow.
 */
internal class HomeViewModelNexusEventCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, is dropped; only ConversationNexusEvent instances reach
        // the downstream collector.
        if (value is ParsedNexusEvent.ConversationNexusEvent) {
            collector.emit(value)
        }
    }
}
