/*
 * Wraps a DeepLinkState flow so that each collection reads upstream through
 * DeepLinkStateFilterCollector, yielding the same states without DeepLinkState.None values.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import com.zenvara.client.features.discovery.models.DeepLinkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkStateFilterFlow(
    private val upstream: Flow<DeepLinkState>
) : Flow<DeepLinkState> {

    override suspend fun collect(collector: FlowCollector<DeepLinkState>) {
        upstream.collect(DeepLinkStateFilterCollector(collector))
    }

}
