/*
 * Reports to analytics that the orders screen was shown. Its single suspend method builds one
 * event with fixed screen, section, component, element and action values. It passes that event to
 * the composite provider after switching to the io dispatcher from the injected provider.
 */
package com.zenvara.client.features.orders

import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext

class OrdersAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider
 ) {
    /**
     * The caller suspends until trackEvent returns on the io dispatcher, so this can be called
     * from the main thread without the tracking work running there.
     */
    suspend fun onScreenOrdersShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.ORDERS,
                section = Section.ORDERS,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN
            )
        )
    }
}
