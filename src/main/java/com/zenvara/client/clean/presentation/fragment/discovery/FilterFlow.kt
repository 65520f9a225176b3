/*
 * Wraps an upstream flow so that each collector receives only its true values, by way of
 * FilterCollector.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterCollector(collector))
    }
}
