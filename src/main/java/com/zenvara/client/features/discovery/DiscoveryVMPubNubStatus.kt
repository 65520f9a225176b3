/*
 * Reacts to a push status by reloading the upcoming orders.
 */
package com.zenvara.client.features.discovery

import com.zenvara.client.core.models.Push

internal suspend fun DiscoveryVM.onPubNubStatus(status: Push) {
    reloadUpcomingOrders()
}
