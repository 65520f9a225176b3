/*
 * Turns taps and screen displays on the menu, item, position-change and start-new-order screens
 * into analytics events. Every method is a suspend function that moves to the dispatcher from
 * DispatchersProvider and builds one AnalyticsEvent from fixed screen, section, component, element
 * and action values, plus optional details. It then passes that event to a single
 * CompositeAnalyticsProvider.trackEvent call. The class keeps no state beyond its two injected
 * dependencies, so callers may invoke the methods in any order. Detail maps are built either
 * inline, keyed by EventDetails.value, or through the toEnumKeyMap and toEnumStringMap extensions
 * on a Pair.
 */
package com.zenvara.client.features.menu

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.core.ext.toEnumKeyMap
import com.zenvara.client.core.ext.toEnumStringMap
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.EventDetails
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

/**
 * Each method's result is whatever trackEvent returns, handed back through withContext. The caller
 * stays suspended until tracking finishes on the provided dispatcher, and an exception thrown by
 * trackEvent reaches the caller.
 */
class MenuAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider
) {

    /**
     * Logs a comment-button tap on the item screen. The popularity flag is sent as the string
     * "yes" or "no" rather than as a Boolean, so isPopular = true gives IS_POPULAR -> "yes".
     */
    suspend fun onAddCommentClick(
        restaurantName: String,
        itemName: String,
        isPopular: Boolean
    ) = withContext(dispatchersProvider.dispatcher) {
        // Details are keyed by the enum's value property, so the map holds plain strings on both
        // sides.
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.ITEM,
                section = Section.ITEM,
                component = Component.COMMENT,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = mapOf(
                    EventDetails.RESTAURANT_NAME.value to restaurantName,
                    EventDetails.ITEM_NAME.value to itemName,
                    EventDetails.IS_POPULAR.value to if (isPopular) "yes" else "no"
                )
            )
        )
    }

    /**
     * Uses the same three details as onAddCommentClick and differs only in component ADD_TO_CART,
     * so reports tell the two taps apart by component alone.
     */
    suspend fun onAddMenuItemClick(
        restaurantName: String,
        itemName: String,
        isPopular: Boolean
    ) = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.ITEM,
                section = Section.ITEM,
                component = Component.ADD_TO_CART,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = mapOf(
                    EventDetails.RESTAURANT_NAME.value to restaurantName,
                    EventDetails.ITEM_NAME.value to itemName,
                    EventDetails.IS_POPULAR.value to if (isPopular) "yes" else "no"
                )
            )
        )
    }

    /**
     * Logs a category tap on the menu screen with the restaurant and category names and no
     * popularity flag.
     */
    suspend fun onMenuCategoryClick(restaurantName: String, categoryName: String) =
        withContext(dispatchersProvider.dispatcher) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.MENU,
                    section = Section.MENU,
                    component = Component.CATEGORY,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                    eventDetails = mapOf(
                        EventDetails.RESTAURANT_NAME.value to restaurantName,
                        EventDetails.MENU_CATEGORY.value to categoryName
                    )
                )
            )
        }

    /**
     * Unlike the other tap methods, this one uses element ITEM rather than BUTTON, and it sends no
     * item name, only the restaurant name and the "yes"/"no" popularity string.
     */
    suspend fun onMenuPositionClick(restaurantName: String, isPopular: Boolean) =
        withContext(dispatchersProvider.dispatcher) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.MENU,
                    section = Section.MENU,
                    component = Component.ITEM_BLOCK,
                    element = Element.ITEM,
                    action = Action.TAPPED,
                    eventDetails = mapOf(
                        EventDetails.RESTAURANT_NAME.value to restaurantName,
                        EventDetails.IS_POPULAR.value to if (isPopular) "yes" else "no"
                    )
                )
            )
        }

    /**
     * With a single detail, this method builds the map from an (EventDetails, String) pair through
     * toEnumKeyMap instead of writing mapOf with .value, so toEnumKeyMap decides how the key is
     * formed.
     */
    suspend fun onMenuSearchClick(restaurantName: String) =
        withContext(dispatchersProvider.dispatcher) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.MENU,
                    section = Section.MENU,
                    component = Component.SEARCH,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                    eventDetails = (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
                )
            )
        }

    /**
     * No eventDetails argument is passed, so AnalyticsEvent's default for that parameter applies
     * and the carousel tap carries no restaurant name.
     */
    suspend fun onPopularCategoryEngaged() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.MENU,
                section = Section.MENU,
                component = Component.CAROUSEL,
                element = Element.BUTTON,
                action = Action.TAPPED
            )
        )
    }

    /**
     * The parent screen is always CHECKOUT, whatever screen actually opened position change. Both
     * sides of the pair are enums, so toEnumStringMap does the conversion.
     */
    suspend fun onPositionChangeItemRemoveClick() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.POSITION_CHANGE,
                section = Section.POSITION_CHANGE,
                component = Component.ITEM_REMOVE,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.PARENT_SCREEN to Screen.CHECKOUT).toEnumStringMap()
            )
        )
    }

    /**
     * Same event shape as onPositionChangeItemRemoveClick, with only the component changed to
     * ORDER_UPDATE.
     */
    suspend fun onPositionChangeOrderUpdateClick() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.POSITION_CHANGE,
                section = Section.POSITION_CHANGE,
                component = Component.ORDER_UPDATE,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.PARENT_SCREEN to Screen.CHECKOUT).toEnumStringMap()
            )
        )
    }


    /**
     * Pairs with onAddCommentClick: same item-screen details, with component SAVE_COMMENT, so a
     * funnel can compare opened and saved comments per item.
     */
    suspend fun onSaveCommentClick(
        restaurantName: String,
        itemName: String,
        isPopular: Boolean
    ) = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.ITEM,
                section = Section.ITEM,
                component = Component.SAVE_COMMENT,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = mapOf(
                    EventDetails.RESTAURANT_NAME.value to restaurantName,
                    EventDetails.ITEM_NAME.value to itemName,
                    EventDetails.IS_POPULAR.value to if (isPopular) "yes" else "no"
                )
            )
        )
    }

    /**
     * A display event rather than a tap: component SYSTEM, element SCREEN and action SHOWN. It
     * carries the same restaurant, item and popularity details as the item-screen taps.
     */
    suspend fun onScreenMenuPositionShown(
        restaurantName: String,
        itemName: String,
        isPopular: Boolean
    ) = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.ITEM,
                section = Section.ITEM,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN,
                eventDetails = mapOf(
                    EventDetails.RESTAURANT_NAME.value to restaurantName,
                    EventDetails.ITEM_NAME.value to itemName,
                    EventDetails.IS_POPULAR.value to if (isPopular) "yes" else "no"
                )
            )
        )
    }

    /**
     * Shares the fixed CHECKOUT parent-screen detail with the other position-change events, so all
     * four carry the same context.
     */
    suspend fun onScreenPositionChangeCloseClick() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.POSITION_CHANGE,
                section = Section.POSITION_CHANGE,
                component = Component.CLOSE,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.PARENT_SCREEN to Screen.CHECKOUT).toEnumStringMap()
            )
        )
    }

    /**
     * Display event for the position-change screen, built with the SYSTEM/SCREEN/SHOWN pattern
     * used by the other shown methods.
     */
    suspend fun onScreenPositionChangeShown() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.POSITION_CHANGE,
                section = Section.POSITION_CHANGE,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN,
                eventDetails = (EventDetails.PARENT_SCREEN to Screen.CHECKOUT).toEnumStringMap()
            )
        )
    }

    /**
     * Display event for the restaurant menu. It sends the restaurant name through toEnumKeyMap, as
     * onMenuSearchClick does.
     */
    suspend fun onScreenRestaurantMenuShown(restaurantName: String) =
        withContext(dispatchersProvider.dispatcher) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.MENU,
                    section = Section.MENU,
                    component = Component.SYSTEM,
                    element = Element.SCREEN,
                    action = Action.SHOWN,
                    eventDetails = (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
                )
            )
        }

    /**
     * Start-new-order events carry no details, since none of the three methods passes
     * eventDetails.
     */
    suspend fun onStartNewOrderCancelClick() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.START_NEW_ORDER,
                section = Section.START_NEW_ORDER,
                component = Component.CANCEL,
                element = Element.BUTTON,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Differs from onStartNewOrderCancelClick only in component OK, so the two choices of the
     * dialog are told apart by component.
     */
    suspend fun onStartNewOrderOkClick() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.START_NEW_ORDER,
                section = Section.START_NEW_ORDER,
                component = Component.OK,
                element = Element.BUTTON,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Display event for the start-new-order screen, with no restaurant or item context attached.
     */
    suspend fun onStartNewOrderShown() = withContext(dispatchersProvider.dispatcher) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.START_NEW_ORDER,
                section = Section.START_NEW_ORDER,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN
            )
        )
    }


    /**
     * Logs a view-order tap from the menu screen, tagged with section MENU and the restaurant name
     * via toEnumKeyMap.
     */
    suspend fun onViewOrderClick(restaurantName: String) =
        withContext(dispatchersProvider.dispatcher) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.MENU,
                    section = Section.MENU,
                    component = Component.VIEW_ORDER,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                    eventDetails = (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
                )
            )
        }
}
