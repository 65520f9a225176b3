/*
 * Passes each emitted value on to the wrapped collector unless it is DeepLinkState.None, in which
 * case nothing is emitted.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.features.discovery.models.DeepLinkState
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkStateFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value !is DeepLinkState.None) {
            downstream.emit(value)
        }
    }

}
