/*
 * Upcoming panel state wrapping an optional history item as its order.
 */
package com.zenvara.client.features.discovery.models

import com.zenvara.client.core.models.history.HistoryItem

data class UpcomingPanelState(
    val order: HistoryItem? = null,
) {

    /**
     * The panel shows only when an order is present.
     */
    fun doShow() = order != null
}
