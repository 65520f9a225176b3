/*
 * Wraps a flow so that collecting it routes each value through FilterIsInstanceCollector, which
 * lets only NewComment events reach the caller's collector.
 */
package io.intercom.android.sdk.tickets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
