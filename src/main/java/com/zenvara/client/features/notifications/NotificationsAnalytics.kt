/*
 * Sends push-notification analytics events. Each suspend method switches to the IO dispatcher from
 * the injected provider and makes one call on the composite analytics provider. Most methods build
 * an AnalyticsEvent with the same OUTSIDE_APP screen and section and the CTA element. The
 * component names the notification kind, and the action is SHOWN or TAPPED, so the methods come in
 * shown/click pairs. A few add eventDetails: a reminder case built with toEnumStringMap, or a raw
 * time and user id. The class keeps no state of its own besides its two dependencies, so the
 * methods can be called in any order and from any coroutine.
 */
package com.zenvara.client.features.notifications

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.core.analytics.PushEvent
import com.zenvara.client.core.ext.toEnumStringMap
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.AppReminderCase
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.EventDetails
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

/**
 * Holds only the dispatcher source and the analytics sink; every method reads both and mutates
 * neither, so one instance can be shared across callers.
 */
class NotificationsAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider
) {

    /**
     * Passes a ready-made PushEvent through unchanged. Because withContext suspends until its
     * block finishes, the caller resumes only after the provider's trackPushEvent returns, and any
     * exception it throws reaches the caller.
     */
    suspend fun trackPushEvent(event: PushEvent): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackPushEvent(event)
    }

    /**
     * Tap on the new-restaurant promo push; it differs from the shown variant below only in
     * Action.TAPPED, so changing the component here without changing it there would split one
     * notification across two components.
     */
    suspend fun onPushNewRestaurantPromoClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.NEW_RESTS_PUSH,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }


    /**
     * Shown counterpart of the promo tap, with the same component and element and Action.SHOWN.
     */
    suspend fun onPushNewRestaurantPromoShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.NEW_RESTS_PUSH,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap on the cart reminder push, tracked under RP_CART_REMINDER_PUSH_NOTIFICATION with no
     * extra details.
     */
    suspend fun onPushCartReminderClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_CART_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }


    /**
     * Shown counterpart of the cart reminder tap.
     */
    suspend fun onPushCartReminderShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_CART_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap on the one-week credit reminder push, with the component
     * CREDIT_REMINDER_1W_PUSH_NOTIFICATION.
     */
    suspend fun onPushCreditReminder1wClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CREDIT_REMINDER_1W_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }


    /**
     * Shown counterpart of the one-week credit reminder tap.
     */
    suspend fun onPushCreditReminder1wShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CREDIT_REMINDER_1W_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Shares RP_APP_REMINDER_PUSH_NOTIFICATION with onPushReminderClick, so the APP_REMINDER_CASE
     * detail is the only field that separates this tap from that one; dropping it would merge the
     * two in the data.
     */
    suspend fun onPushCredits3LessClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_APP_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED,
                eventDetails = toEnumStringMap(
                    EventDetails.APP_REMINDER_CASE to AppReminderCase.LESS_THAN_3_CREDITS
                )
            )
        )
    }

    /**
     * Shown event for the same reminder case, LESS_THAN_3_CREDITS, so shown and tapped counts for
     * this case can be paired.
     */
    suspend fun onPushCredits3LessShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_APP_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN,
                eventDetails = toEnumStringMap(
                    EventDetails.APP_REMINDER_CASE to AppReminderCase.LESS_THAN_3_CREDITS
                )
            )
        )
    }

    /**
     * Same as the less-than-three tap except that the detail carries MORE_THAN_3_CREDITS; the
     * component and action match.
     */
    suspend fun onPushCredits3MoreClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_APP_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED,
                eventDetails = toEnumStringMap(
                    EventDetails.APP_REMINDER_CASE to AppReminderCase.MORE_THAN_3_CREDITS
                )
            )
        )
    }

    /**
     * Shown counterpart of the more-than-three tap, with the same component and case detail.
     */
    suspend fun onPushCredits3MoreShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_APP_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN,
                eventDetails = toEnumStringMap(
                    EventDetails.APP_REMINDER_CASE to AppReminderCase.MORE_THAN_3_CREDITS
                )
            )
        )
    }


    /**
     * Unlike the reminder cases, the details here are keyed by the string value of each
     * EventDetails entry and keep the raw Long and Int values rather than strings. For example,
     * timeMillis = 5000L and userId = 42 give a map from TIME.value to 5000L and from
     * DISTINCT_ID.value to 42. No check is made, so zero or negative values are sent as given.
     */
    suspend fun onPushCreditsExpirationShown(timeMillis: Long, userId: Int): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CREDIT_EXPIRATION_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN,
                eventDetails = mapOf(
                    EventDetails.TIME.value to timeMillis,
                    EventDetails.DISTINCT_ID.value to userId
                )
            )
        )
    }

    /**
     * Tap counterpart of the expiration shown event. It builds the same two-entry map from the
     * caller's timeMillis and userId, so both events carry the time and id in the same shape.
     */
    suspend fun onPushCreditsExpirationClick(timeMillis: Long, userId: Int): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CREDIT_EXPIRATION_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED,
                eventDetails = mapOf(
                    EventDetails.TIME.value to timeMillis,
                    EventDetails.DISTINCT_ID.value to userId
                )
            )
        )
    }

    /**
     * Shown event for HAS_CREDITS_NO_ORDER_PUSH_NOTIFICATION; no details are attached.
     */
    suspend fun onPushCreditsReminderShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.HAS_CREDITS_NO_ORDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart of the credits reminder shown event.
     */
    suspend fun onPushCreditsReminderClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.HAS_CREDITS_NO_ORDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Shown event tracked under component CM3D300; only the component tells it apart from the
     * other credits reminder events.
     */
    suspend fun onPushCreditsReminderNoOrdersShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CM3D300,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart using the same CM3D300 component.
     */
    suspend fun onPushCreditsReminderNoOrdersClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CM3D300,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Shown event under component CM3D301; its pair below uses the same component with TAPPED.
     */
    suspend fun onPushCreditsReminderOneOrderShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CM3D301,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart of the CM3D301 shown event.
     */
    suspend fun onPushCreditsReminderOneOrderClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.CM3D301,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Shown event whose component is RP_LVL_EXPIRES_SOON_PUSH_NOTIFICATION.
     */
    suspend fun onPushRPDowngradeShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_LVL_EXPIRES_SOON_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart using RP_LVL_EXPIRES_SOON_PUSH_NOTIFICATION.
     */
    suspend fun onPushRPDowngradeClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_LVL_EXPIRES_SOON_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Shown event for component RP_2ND_LVL_UNLOCKED.
     */
    suspend fun onPushRP2LvlUnlockShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_2ND_LVL_UNLOCKED,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart for RP_2ND_LVL_UNLOCKED.
     */
    suspend fun onPushRP2LvlUnlockClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_2ND_LVL_UNLOCKED,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Shown event whose component is RP_MAKE_ORDER_PUSH_NOTIFICATION.
     */
    suspend fun onPushRPUpgradeShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_MAKE_ORDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart using RP_MAKE_ORDER_PUSH_NOTIFICATION.
     */
    suspend fun onPushRPUpgradeClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_MAKE_ORDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Shown event under component C0D2O0, with no details.
     */
    suspend fun onPushZeroOrderCreditsDepositShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.C0D2O0,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart using the C0D2O0 component.
     */
    suspend fun onPushZeroOrderCreditsDepositClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.C0D2O0,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Same component as the credit-count reminders but with no eventDetails, so in the data it is
     * told apart from them only by the missing APP_REMINDER_CASE entry.
     */
    suspend fun onPushReminderShown(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_APP_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.SHOWN
            )
        )
    }

    /**
     * Tap counterpart of the plain reminder shown event, again without a reminder case.
     */
    suspend fun onPushReminderClick(): Unit = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.OUTSIDE_APP,
                section = Section.OUTSIDE_APP,
                component = Component.RP_APP_REMINDER_PUSH_NOTIFICATION,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }


    /**
     * Plain string constants; none of the methods in this class reads them, so changing a value
     * here has no effect on the events built above.
     */
    companion object {
        /**
         * Each value is its constant's name in lowercase, so a new constant that follows this
         * pattern gets a distinct value as long as its name is distinct.
         */
        const val PUSH_REMINDER_CLICK = "push_reminder_click"
        const val PUSH_NEW_RESTAURANT_PROMO_CLICK = "push_new_restaurant_promo_click"

        /**
         * The credit-related tap keys are grouped here, one for each credits reminder variant.
         */
        const val PUSH_CREDITS_REMINDER_ONE_ORDER_CLICK = "push_credits_reminder_one_order_click"
        const val PUSH_CREDITS_REMINDER_NO_ORDERS_CLICK =  "push_credits_reminder_no_orders_click"
        const val PUSH_CREDITS_REMINDER_CLICK = "push_credits_reminder_click"
        const val PUSH_CREDITS_EXPIRATION_CLICK = "push_credits_expiration_click"
        const val PUSH_CREDIT_REMINDER_1W_CLICK = "push_credit_reminder_1w_click"


        const val PUSH_ZERO_ORDER_CREDITS_DEPOSIT_CLICK = "push_zero_order_credits_deposit_click"

        /**
         * Keys for the RP upgrade, unlock and downgrade taps, then the credit-count, cart and
         * generic event keys.
         */
        const val PUSH_RP_UPGRADE_CLICK = "push_rp_upgrade_click"
        const val PUSH_RP_2ND_LVL_UNLOCKED_CLICK = "push_rp_2nd_lvl_unlocked_click"
        const val PUSH_RP_DOWNGRADE_CLICK = "push_rp_downgrade_click"
        const val PUSH_CREDITS_3_MORE_CLICK = "push_credits_3_more_click"
        const val PUSH_CREDITS_3_LESS_CLICK = "push_credits_3_less_click"
        const val PUSH_CART_REMINDER_CLICK = "push_cart_reminder_click"
        /**
         * PUSH_EVENT and EVENT are the only values here that do not end in click.
         */
        const val PUSH_EVENT = "push_event"
        const val EVENT = "event"
    }
}
