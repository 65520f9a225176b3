/*
 * Element kinds for analytics events. toString returns the lowercase tag, so building a string
 * from BUTTON yields "button".
 */
package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

enum class Element(val value: String) : AnalyticsObserver {
    SCREEN("screen"),
    BUTTON("button"),
    CTA("cta"),
    OPTION("option"),
    RESTAURANT("restaurant"),
    ITEM("item");

    override fun toString(): String {
        return value
    }
}
