package io.intercom.android.sdk.tickets

import io.intercom.android.sdk.m5.conversation.data.ParsedNexusEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes only new-comment events on to the downstream collector
internal class FilterIsInstanceCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    /**
     * Any value that is not a NewComment is dropped without error, whatever T is.
     */
    override suspend fun emit(value: T) {
        if (value is ParsedNexusEvent.ConversationNexusEvent.NewComment) {
            downstream.emit(value)
        }
    }
}
