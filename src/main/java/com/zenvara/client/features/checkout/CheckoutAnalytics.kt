/*
 * Reports user actions on the checkout screen as analytics events. Each suspend method switches to
 * the background dispatcher from dispatchersProvider, builds one AnalyticsEvent fixed to
 * Screen.CHECKOUT and Section.CHECKOUT, and hands it to analyticsProvider.trackEvent. Methods
 * differ only in component, element, action and an optional details map. No state is shared beyond
 * the two injected providers, so the methods can be called in any order.
 */
package com.zenvara.client.features.checkout

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.core.ext.toEnumKeyMap
import com.zenvara.client.core.ext.toEnumStringMap
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.EventDetails
import com.zenvara.client.features.analytics.InfoTipsButtonType
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

/**
 * Holds only its two constructor dependencies, so one instance can serve every checkout event.
 */
class CheckoutAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider,
) {

    /**
     * The caller suspends until trackEvent returns on the background dispatcher, so the calling
     * thread does no analytics work.
     */
    suspend fun onCheckoutScreenShown(restaurantName: String): Unit = withContext(dispatchersProvider.background()) {
        // Logged with Component.SYSTEM and Action.SHOWN, unlike the tap events below, with the
        // restaurant name as its only detail.
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.SYSTEM, Element.SCREEN, Action.SHOWN,
                (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
            )
        )
    }

    suspend fun onAddItemsButtonClick(restaurantName: String): Unit = withContext(dispatchersProvider.background()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.ADD_ITEMS, Element.BUTTON, Action.TAPPED,
                (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
            )
        )
    }

    /**
     * Builds its details map by hand, keyed by each EventDetails entry's value string with Any
     * values, so it can carry two details at once.
     */
    suspend fun onRemoveItemButtonClick(restaurantName: String, itemName: String): Unit = withContext(dispatchersProvider.background()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.REMOVE_ITEM, Element.BUTTON, Action.TAPPED,
                mapOf<_, Any>(
                    EventDetails.RESTAURANT_NAME.value to restaurantName,
                    EventDetails.ITEM_NAME.value to itemName,
                ),
            )
        )
    }

    /**
     * Sends no details map, since no argument is passed.
     */
    suspend fun onTipsButtonClick(): Unit = withContext(dispatchersProvider.background()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.TIPS, Element.BUTTON, Action.TAPPED,
            )
        )
    }

    /**
     * Like onTipsButtonClick but for Component.PROMO, with no details.
     */
    suspend fun onPromoButtonClick(): Unit = withContext(dispatchersProvider.background()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.PROMO, Element.BUTTON, Action.TAPPED,
            )
        )
    }

    /**
     * The detail is the InfoTipsButtonType enum itself, passed through toEnumStringMap, not a free
     * string.
     */
    suspend fun onInfoTipsButtonClick(infoTips: InfoTipsButtonType): Unit = withContext(dispatchersProvider.background()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.INFO_TIP, Element.BUTTON, Action.TAPPED,
                (EventDetails.INFO_TIP_TITLE to infoTips).toEnumStringMap(),
            )
        )
    }

    /**
     * Uses Element.OPTION instead of BUTTON, which sets pickup and dine-in selections apart from
     * button taps.
     */
    suspend fun onPickupOptionClick(restaurantName: String): Unit = withContext(dispatchersProvider.background()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.PICKUP, Element.OPTION, Action.TAPPED,
                (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
            )
        )
    }

    suspend fun onDineInOptionClick(restaurantName: String): Unit = withContext(dispatchersProvider.background()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CHECKOUT, Section.CHECKOUT, Component.DINE_IN, Element.OPTION, Action.TAPPED,
                (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
            )
        )
    }
}
