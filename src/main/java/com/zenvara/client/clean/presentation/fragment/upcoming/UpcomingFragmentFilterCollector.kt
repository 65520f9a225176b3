/*
 * Passes a value on to the wrapped collector only when it is true and drops false values.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import kotlinx.coroutines.flow.FlowCollector

 class UpcomingFragmentFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is cast to Boolean, so T must be Boolean at runtime.
        val show = value as Boolean
        if (show) collector.emit(value)
    }
}
