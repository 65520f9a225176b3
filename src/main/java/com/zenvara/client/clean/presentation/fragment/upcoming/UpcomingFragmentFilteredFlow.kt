/*
 * A Boolean flow that replays its upstream but lets only true values reach whoever collects it.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

 class UpcomingFragmentFilteredFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new filter wraps each downstream collector on every collect call.
        val filter = UpcomingFragmentFilterCollector(collector)
        upstream.collect(filter)
    }
}
