/*
 * Records user taps and the screen display on the upcoming-order screen as analytics events. Each
 * suspend method builds one AnalyticsEvent from fixed screen, section, component, element and
 * action values plus a details map. It then hands the event to the composite provider, all inside
 * the IO dispatcher. No mutable state is shared, so the methods may be called in any order and any
 * number of times, and each call sends one event.
 */
package com.zenvara.client.clean.presentation.viewmodel.upcoming

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.core.ext.toEnumStringMap
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.EventDetails
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.analytics.OrderStatusValue
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

/**
 * Both dependencies are injected. The dispatcher provider supplies the IO context, and the
 * composite provider receives every event.
 */
class UpcomingAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider,
) {
    suspend fun onAdditionalInfoButtonClick(feedState: FeedState?) {
        // withContext suspends the caller until trackEvent returns, so the event is built and sent
        // off the caller's dispatcher and any exception from trackEvent reaches the caller.
        withContext(dispatchersProvider.io) {
            // The details map comes from the FEED_STATE pair via toEnumStringMap; a null feedState
            // is handed to that helper as is.
            AnalyticsEvent(
                Screen.UPCOMING,
                Section.MAP,
                Component.ADDITIONAL_INFO,
                Element.BUTTON,
                Action.TAPPED,
                (EventDetails.FEED_STATE to feedState).toEnumStringMap()
            ).let { event -> analyticsProvider.trackEvent(event) }
        }
    }

    suspend fun onCancelOrderButtonClick(feedState: FeedState?) {
        withContext(dispatchersProvider.io) {
            AnalyticsEvent(
                Screen.UPCOMING,
                Section.FEED,
                Component.CANCEL_ORDER,
                Element.BUTTON,
                Action.TAPPED,
                (EventDetails.FEED_STATE to feedState).toEnumStringMap()
            ).let { event -> analyticsProvider.trackEvent(event) }
        }
    }

    /**
     * The section depends on where the tap happened: isMapButton = true gives Section.MAP, false
     * gives Section.FEED, while component, element and action stay the same.
     */
    suspend fun onGetDirectionClick(feedState: FeedState?, isMapButton: Boolean) {
        withContext(dispatchersProvider.io) {
            AnalyticsEvent(
                Screen.UPCOMING,
                if (isMapButton) Section.MAP else Section.FEED,
                Component.GET_DIRECTION,
                Element.BUTTON,
                Action.TAPPED,
                (EventDetails.FEED_STATE to feedState).toEnumStringMap()
            ).let { event -> analyticsProvider.trackEvent(event) }
        }
    }

    suspend fun onHelpButtonClick(feedState: FeedState?) {
        withContext(dispatchersProvider.io) {
            AnalyticsEvent(
                Screen.UPCOMING,
                Section.MAP,
                Component.HELP,
                Element.BUTTON,
                Action.TAPPED,
                (EventDetails.FEED_STATE to feedState).toEnumStringMap()
            ).let { event -> analyticsProvider.trackEvent(event) }
        }
    }

    /**
     * Here the details map is built directly from the enums' value fields and holds two entries,
     * feed state and order status. Both parameters are nullable, but !! throws
     * NullPointerException on either null before any event is sent.
     */
    suspend fun onOrderStatusInfoTipClick(feedState: FeedState?, orderStatus: OrderStatusValue?) {
        withContext(dispatchersProvider.io) {
            AnalyticsEvent(
                Screen.UPCOMING,
                Section.FEED,
                Component.ORDER_STATUS_INFO_TIP,
                Element.BUTTON,
                Action.TAPPED,
                mapOf(
                    EventDetails.FEED_STATE.value to feedState!!.value,
                    EventDetails.ORDER_STATUS.value to orderStatus!!.value
                )
            ).let { event -> analyticsProvider.trackEvent(event) }
        }
    }

    suspend fun onPhoneClick(feedState: FeedState?) {
        withContext(dispatchersProvider.io) {
            AnalyticsEvent(
                Screen.UPCOMING,
                Section.FEED,
                Component.PHONE,
                Element.BUTTON,
                Action.TAPPED,
                (EventDetails.FEED_STATE to feedState).toEnumStringMap()
            ).let { event -> analyticsProvider.trackEvent(event) }
        }
    }

    /**
     * Unlike the tap events, it uses Section.UPCOMING, Component.SYSTEM, Element.SCREEN and
     * Action.SHOWN, describing the screen appearing rather than a button press.
     */
    suspend fun onUpcomingScreenShown(feedState: FeedState?) {
        withContext(dispatchersProvider.io) {
            AnalyticsEvent(
                Screen.UPCOMING,
                Section.UPCOMING,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN,
                (EventDetails.FEED_STATE to feedState).toEnumStringMap()
            ).let { event -> analyticsProvider.trackEvent(event) }
        }
    }
}
