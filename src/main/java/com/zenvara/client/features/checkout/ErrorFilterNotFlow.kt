/*
 * Flow adapter that collects the upstream through ErrorFilterNotCollector, so collectors never
 * receive CheckoutError.None.
 */
package com.zenvara.client.features.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ErrorFilterNotFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(ErrorFilterNotCollector(collector))
}
