/*
 * Reports taps and screen views on the restaurant info screen and its map to a composite analytics
 * provider. Each of the six methods switches to the io dispatcher, builds one AnalyticsEvent
 * tagged with the given restaurant name, and hands it to trackEvent; the methods share no state
 * and can be called in any order.
 */
package com.zenvara.client.features.restaurant

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.core.ext.toEnumKeyMap
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.EventDetails
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

class RestaurantInfoAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider
) {

    /**
     * Tap on get-direction from the main info screen; the map variant differs only in screen and
     * section.
     */
    suspend fun onGetDirectionButtonClick(restaurantName: String): Unit = withContext(dispatchersProvider.io) {
        val event = AnalyticsEvent(
            screen = Screen.RESTAURANT_INFO,
            section = Section.RESTAURANT_INFO,
            component = Component.GET_DIRECTION,
            element = Element.BUTTON,
            action = Action.TAPPED,
            eventDetails = toEnumKeyMap(EventDetails.RESTAURANT_NAME to restaurantName)
        )

        // trackEvent runs inside the io context, so the caller suspends until it returns.
        analyticsProvider.trackEvent(event)
    }

    /**
     * The same get-direction tap, attributed to the map screen and section.
     */
    suspend fun onGetDirectionButtonMapClick(restaurantName: String): Unit = withContext(dispatchersProvider.io) {
        val event = AnalyticsEvent(
            screen = Screen.RESTAURANT_INFO_MAP,
            section = Section.RESTAURANT_INFO_MAP,
            component = Component.GET_DIRECTION,
            element = Element.BUTTON,
            action = Action.TAPPED,
            eventDetails = toEnumKeyMap(EventDetails.RESTAURANT_NAME to restaurantName)
        )

        analyticsProvider.trackEvent(event)
    }

    /**
     * Expanding the menu schedule is logged as a button tap, not as a separate expand action.
     */
    suspend fun onMenuScheduleExpanded(restaurantName: String): Unit = withContext(dispatchersProvider.io) {
        val event = AnalyticsEvent(
            screen = Screen.RESTAURANT_INFO,
            section = Section.RESTAURANT_INFO,
            component = Component.MENU_SCHEDULE,
            element = Element.BUTTON,
            action = Action.TAPPED,
            eventDetails = toEnumKeyMap(EventDetails.RESTAURANT_NAME to restaurantName)
        )

        analyticsProvider.trackEvent(event)
    }

    /**
     * Phone button tap on the info screen, with the same fields as the get-direction tap except
     * its component.
     */
    suspend fun onPhoneButtonClick(restaurantName: String): Unit = withContext(dispatchersProvider.io) {
        val event = AnalyticsEvent(
            screen = Screen.RESTAURANT_INFO,
            section = Section.RESTAURANT_INFO,
            component = Component.PHONE,
            element = Element.BUTTON,
            action = Action.TAPPED,
            eventDetails = toEnumKeyMap(EventDetails.RESTAURANT_NAME to restaurantName)
        )

        analyticsProvider.trackEvent(event)
    }

    /**
     * Screen views use the SYSTEM component, SCREEN element and SHOWN action instead of a button
     * tap; this one marks the map screen.
     */
    suspend fun onScreenRestaurantInfoMapShown(restaurantName: String): Unit = withContext(dispatchersProvider.io) {
        val event = AnalyticsEvent(
            screen = Screen.RESTAURANT_INFO_MAP,
            section = Section.RESTAURANT_INFO_MAP,
            component = Component.SYSTEM,
            element = Element.SCREEN,
            action = Action.SHOWN,
            eventDetails = toEnumKeyMap(EventDetails.RESTAURANT_NAME to restaurantName)
        )

        analyticsProvider.trackEvent(event)
    }

    /**
     * Counterpart of the map view event, for the main info screen.
     */
    suspend fun onScreenRestaurantInfoShown(restaurantName: String): Unit = withContext(dispatchersProvider.io) {
        val event = AnalyticsEvent(
            screen = Screen.RESTAURANT_INFO,
            section = Section.RESTAURANT_INFO,
            component = Component.SYSTEM,
            element = Element.SCREEN,
            action = Action.SHOWN,
            eventDetails = toEnumKeyMap(EventDetails.RESTAURANT_NAME to restaurantName)
        )

        analyticsProvider.trackEvent(event)
    }

}
