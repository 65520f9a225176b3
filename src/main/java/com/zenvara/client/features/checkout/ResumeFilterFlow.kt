/*
 * Flow adapter that routes upstream values through ResumeFilterCollector, so empty lists never
 * reach the downstream collector.
 */
package com.zenvara.client.features.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ResumeFilterFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(ResumeFilterCollector(collector))
}
