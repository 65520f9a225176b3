package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

/**
 * Whether an option stood enabled when it was tapped. toString returns value.
 */
enum class EnabledState(val value: String) : AnalyticsObserver {
    ENABLED("enabled"),
    DISABLED("disabled");

    override fun toString(): String = value
}
