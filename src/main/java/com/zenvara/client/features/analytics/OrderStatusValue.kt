package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

/**
 * The order status shown when its info tip was opened. toString returns value.
 */
enum class OrderStatusValue(val value: String) : AnalyticsObserver {
    PREPARING("preparing"),
    ORDER_SENT("order_sent");

    override fun toString(): String = value
}
