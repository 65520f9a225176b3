package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

/**
 * Where the discovery or upcoming bottom sheet stands when an event is reported.
 */
enum class FeedState(val value: String) : AnalyticsObserver {
    COLLAPSED("collapsed"),
    HALF_EXPANDED("half_expanded"),
    EXPANDED("expanded");

    override fun toString(): String = value
}
