/*
 * Forwards emitted values only when, cast to a list, they hold at least one element.
 */
package com.zenvara.client.features.checkout

import kotlinx.coroutines.flow.FlowCollector

// Passes on only non-empty lists.
class ResumeFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as List<*>).isNotEmpty()) collector.emit(value)
    }
}
