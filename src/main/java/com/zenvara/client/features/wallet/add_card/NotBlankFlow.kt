/*
 * Passes on only upstream values that are non-blank strings.
 */
package com.zenvara.client.features.wallet.add_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotBlankFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each value is cast to String, so a null or non-String value throws and ends collection.
        upstream.collect { value ->
            if ((value as String).isNotBlank()) {
                collector.emit(value)
            }
        }
    }
}
