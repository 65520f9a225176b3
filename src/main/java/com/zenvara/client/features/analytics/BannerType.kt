package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

/**
 * Which rewards banner a user sees: one with no orders yet, or one with orders. toString returns value.
 */
enum class BannerType(val value: String) : AnalyticsObserver {
    NEW_USER("new_user"),
    OLD_USER("old_user");

    override fun toString(): String = value
}
