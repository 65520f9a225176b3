/*
 * Forwards only true values downstream; each value is cast to Boolean, so values of other types
 * throw.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
