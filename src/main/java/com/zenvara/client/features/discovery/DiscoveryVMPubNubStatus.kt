package com.zenvara.client.features.discovery

import com.zenvara.client.core.models.PubNubMessage

/**
 * Every status message reloads upcoming orders, whatever its content.
 */
internal suspend fun DiscoveryVM.onPubNubStatus(status: PubNubMessage.Status) {
    reloadUpcomingOrders()
}
