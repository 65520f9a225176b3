/*
 * When flagged, atomically replaces the upcoming panel state with a copy whose first parameter is
 * null; otherwise reloads upcoming orders. Both branches then call updateHistoryButtonDependent.
 */
package com.zenvara.client.features.discovery

import com.zenvara.client.features.discovery.models.UpcomingPanelState

internal suspend fun DiscoveryVM.onUpcomingOrdersFlag(isFlagged: Boolean) {
    if (isFlagged) {
        val panelState = _upcomingPanelState
        var value: Any?
        // Retries until the copied state replaces the current one atomically
        do {
            value = panelState.value
        } while (!panelState.compareAndSet(value, (value as UpcomingPanelState).copy(null)))
    } else reloadUpcomingOrders()
    updateHistoryButtonDependent()
}
