package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

/**
 * The action of an analytics event. toString returns value.
 */
enum class Action(val value: String) : AnalyticsObserver {
    TAPPED("tapped"),
    SHOWN("shown"),
    SELECT("select");

    override fun toString(): String = value
}
