/*
 * Immutable analytics event made of five AnalyticsObserver values for where and what happened,
 * plus a details map that defaults to empty.
 */
package com.zenvara.client.core.analytics

data class AnalyticsEvent(
    val screen: AnalyticsObserver,
    val section: AnalyticsObserver,
    val component: AnalyticsObserver,
    val element: AnalyticsObserver,
    val action: AnalyticsObserver,
    val eventDetails: Map<*, *> = mapOf<Any, Any>()
) {
    /**
     * Prints with the shorter "Event" prefix instead of the class name.
     */
    override fun toString(): String {
        return "Event(screen=$screen, section=$section, component=$component, element=$element, " +
                "action=$action, eventDetails=$eventDetails)"
    }
}
