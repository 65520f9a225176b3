/*
 * Records promotion and referral UI events by building an AnalyticsEvent from fixed Screen,
 * Section, Component, Element and Action values and handing it to a CompositeAnalyticsProvider.
 * Every public method is a suspend function that switches dispatcher with withContext before
 * calling trackEvent, so the caller suspends until tracking returns. Some methods run on the io
 * dispatcher and others on main. The class holds no mutable state beyond its two injected
 * dependencies, so the methods can be called in any order.
 */
package com.zenvara.client.features.promotion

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

/**
 * Both dependencies come from the constructor. The dispatchers provider decides which thread each
 * tracking call runs on.
 */
class PromotionAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider,
) {
    /**
     * This is the only method that attaches event details. The promo string is paired with
     * EventDetails.PROMO and turned into the details map by toEnumKeyMap, so a call with "SPRING"
     * sends a map where PROMO maps to "SPRING". The string is passed through unchecked, including
     * when it is empty.
     */
    suspend fun onApplyButtonClick(promo: String) {
        // There is no try/catch here, so any exception thrown by trackEvent propagates to the
        // caller of this suspend function.
        withContext(dispatchersProvider.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.PROMOTIONS,
                    section = Section.PROMOTIONS,
                    component = Component.APPLY,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                    eventDetails = (EventDetails.PROMO to promo).toEnumKeyMap()
                )
            )
        }
    }

    /**
     * This event shares its screen and section with onReferralShareYourLinkClick, so the Component
     * value is the only thing that tells the two taps apart.
     */
    suspend fun onReferralCodeCopyClick() {
        withContext(dispatchersProvider.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.REFERRAL,
                    section = Section.REFERRAL,
                    component = Component.TAP_TO_COPY,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                )
            )
        }
    }

    /**
     * This uses the same coordinates as onShareReferralLinkClick, differing only in Action.SHOWN
     * versus Action.TAPPED. Both are tracked on the main dispatcher.
     */
    suspend fun onReferralModalShown() {
        withContext(dispatchersProvider.main) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.UPCOMING,
                    section = Section.UPCOMING,
                    component = Component.REFERRAL_RESTAURANT_INVITE,
                    element = Element.CTA,
                    action = Action.SHOWN,
                )
            )
        }
    }

    /**
     * This is the shown event for the invited-signup screen. It uses Element.SCREEN, while the tap
     * on the same screen uses Element.BUTTON.
     */
    suspend fun onReferralRestaurantModalShown() {
        withContext(dispatchersProvider.main) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.REFERRAL_RESTAURANT_INVITED_SIGNUP,
                    section = Section.REFERRAL_RESTAURANT_INVITED_SIGNUP,
                    component = Component.SYSTEM,
                    element = Element.SCREEN,
                    action = Action.SHOWN,
                )
            )
        }
    }

    /**
     * The screen, section and component match onReferralRestaurantModalShown, and only the element
     * and action differ. Changing either method without the other breaks that pairing.
     */
    suspend fun onReferralRestaurantSignupToGetClick() {
        withContext(dispatchersProvider.main) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.REFERRAL_RESTAURANT_INVITED_SIGNUP,
                    section = Section.REFERRAL_RESTAURANT_INVITED_SIGNUP,
                    component = Component.SYSTEM,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                )
            )
        }
    }

    suspend fun onReferralShareYourLinkClick() {
        withContext(dispatchersProvider.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.REFERRAL,
                    section = Section.REFERRAL,
                    component = Component.SHARE_YOUR_LINK,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                )
            )
        }
    }

    /**
     * This follows the screen-shown pattern of Component.SYSTEM with Element.SCREEN, applied to
     * the promotions screen.
     */
    suspend fun onScreenPromotionsShown() {
        withContext(dispatchersProvider.main) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.PROMOTIONS,
                    section = Section.PROMOTIONS,
                    component = Component.SYSTEM,
                    element = Element.SCREEN,
                    action = Action.SHOWN
                )
            )
        }
    }

    suspend fun onShareReferralLinkClick() {
        withContext(dispatchersProvider.main) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.UPCOMING,
                    section = Section.UPCOMING,
                    component = Component.REFERRAL_RESTAURANT_INVITE,
                    element = Element.CTA,
                    action = Action.TAPPED,
                )
            )
        }
    }

    /**
     * Unlike the other Screen.UPCOMING events, this one reports Section.MAP. This keeps it
     * distinct from the referral invite CTA events.
     */
    suspend fun onUpcomingReferralButtonClick() {
        withContext(dispatchersProvider.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.UPCOMING,
                    section = Section.MAP,
                    component = Component.REFERRAL_BUTTON,
                    element = Element.CTA,
                    action = Action.TAPPED,
                )
            )
        }
    }

    /**
     * This tap is tracked on the io dispatcher under the promotions screen, distinguished from the
     * apply button by Component.YOUR_CREDIT_BALANCE.
     */
    suspend fun onYourCreditsBalanceClick() {
        withContext(dispatchersProvider.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.PROMOTIONS,
                    section = Section.PROMOTIONS,
                    component = Component.YOUR_CREDIT_BALANCE,
                    element = Element.BUTTON,
                    action = Action.TAPPED,
                )
            )
        }
    }
}
