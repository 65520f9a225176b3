/*
 * Forwards every emitted value to the wrapped collector except values that are
 * AnalyticsState.None, which are silently dropped.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.features.discovery.models.AnalyticsState
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsStateFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value !is AnalyticsState.None) {
            downstream.emit(value)
        }
    }

}
