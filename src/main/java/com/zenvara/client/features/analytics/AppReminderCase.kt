package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

/**
 * Which credits reminder a local push showed. toString returns value.
 */
enum class AppReminderCase(val value: String) : AnalyticsObserver {
    LESS_THAN_3_CREDITS("less_than_3_credits"),
    MORE_THAN_3_CREDITS("more_than_3_credits");

    override fun toString(): String = value
}
