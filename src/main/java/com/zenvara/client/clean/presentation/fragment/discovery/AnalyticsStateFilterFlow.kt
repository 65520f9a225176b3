/*
 * Wraps an AnalyticsState flow so that each collection reads upstream through
 * AnalyticsStateFilterCollector, yielding the same states minus AnalyticsState.None values.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.features.discovery.models.AnalyticsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsStateFilterFlow(
    private val upstream: Flow<AnalyticsState>
) : Flow<AnalyticsState> {

    override suspend fun collect(collector: FlowCollector<AnalyticsState>) {
        upstream.collect(AnalyticsStateFilterCollector(collector))
    }

}
