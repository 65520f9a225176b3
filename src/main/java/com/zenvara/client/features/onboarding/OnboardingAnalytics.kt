/*
 * Turns each onboarding interaction into a fixed five-part AnalyticsEvent (screen, section,
 * component, element, action) and hands it to the composite analytics provider. Every method
 * follows the same path: switch to the dispatcher supplied by the dispatchers provider, build a
 * new event from enum constants, and call trackEvent once. The class keeps no state beyond its two
 * injected dependencies, so calls need no particular order and may repeat, each repeat recording
 * another identical event. Screen displays use the SYSTEM, SCREEN, SHOWN triple, while taps use
 * BUTTON and TAPPED with a component naming the control.
 */
package com.zenvara.client.features.onboarding

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

/**
 * Holds no mutable fields; each method reads only the two constructor dependencies, so the event
 * it sends depends solely on which method is called.
 */
class OnboardingAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider
) {

    /**
     * withContext waits for its block, so the caller suspends until trackEvent returns, and any
     * exception thrown by trackEvent reaches the caller. The function's return type is inferred
     * from trackEvent's result. Like every method here, it must be called from a coroutine.
     */
    suspend fun onSignUpOrLoginClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.WELCOME,
                Section.WELCOME,
                Component.SIGNUP_LOGIN,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    /**
     * Differs from the sign-up tap only in Component.BROWSE_RESTAURANTS. Screen, section, element
     * and action are identical, so the component alone tells the two welcome buttons apart.
     */
    suspend fun onBrowseRestaurantsClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.WELCOME,
                Section.WELCOME,
                Component.BROWSE_RESTAURANTS,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    /**
     * One event covers both gestures: a swipe and a tap on the carousel both report Element.BUTTON
     * with Action.TAPPED.
     */
    suspend fun onCarouselTapSwipe() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.WELCOME,
                Section.WELCOME,
                Component.CAROUSEL,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }


    /**
     * Screen-shown events put Component.SYSTEM in the component slot because no control is
     * involved. Every ...ScreenShown method sends the same SYSTEM, SCREEN, SHOWN triple, with only
     * screen and section changing.
     */
    suspend fun onWelcomeScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.WELCOME,
                Section.WELCOME,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    suspend fun onEnterPhoneScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENTER_PHONE,
                Section.ENTER_PHONE,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    /**
     * Component.NEXT is shared by the phone, name and email steps. The Screen value, here
     * ENTER_PHONE, is what separates those three next-taps.
     */
    suspend fun onPhoneEnteredNextButtonClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENTER_PHONE,
                Section.ENTER_PHONE,
                Component.NEXT,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    /**
     * Confirm-number has this shown event plus a tap event in onConfirmationCodeButtonClick. Both
     * use Screen.CONFIRM_NUMBER and Section.CONFIRM_NUMBER.
     */
    suspend fun onConfirmNumberScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CONFIRM_NUMBER,
                Section.CONFIRM_NUMBER,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    suspend fun onCreateAccountScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CREATE_ACCOUNT,
                Section.CREATE_ACCOUNT,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    /**
     * The four create-account methods share Screen and Section CREATE_ACCOUNT. They differ only in
     * the sign-up component: FACEBOOK, GOOGLE, APPLE or EMAIL.
     */
    suspend fun onCreateAccountViaFacebookClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CREATE_ACCOUNT,
                Section.CREATE_ACCOUNT,
                Component.FACEBOOK,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onCreateAccountViaGoogleClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CREATE_ACCOUNT,
                Section.CREATE_ACCOUNT,
                Component.GOOGLE,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onCreateAccountViaAppleClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CREATE_ACCOUNT,
                Section.CREATE_ACCOUNT,
                Component.APPLE,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onCreateAccountViaEmailClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CREATE_ACCOUNT,
                Section.CREATE_ACCOUNT,
                Component.EMAIL,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    /**
     * Although declared after the create-account methods, this tap belongs to the confirm-number
     * screen. It pairs with onConfirmNumberScreenShown through the shared screen and section
     * values.
     */
    suspend fun onConfirmationCodeButtonClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.CONFIRM_NUMBER,
                Section.CONFIRM_NUMBER,
                Component.CONFIRM,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onEnterNameScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENTER_NAME,
                Section.ENTER_NAME,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    suspend fun onNameSubmitClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENTER_NAME,
                Section.ENTER_NAME,
                Component.NEXT,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onEnterPasswordScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENTER_PASSWORD,
                Section.ENTER_PASSWORD,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    /**
     * Component.CREATE_ACCOUNT here names the button on the ENTER_PASSWORD screen. It fills the
     * component slot, not the screen slot, so the event's screen stays ENTER_PASSWORD rather than
     * CREATE_ACCOUNT.
     */
    suspend fun onPasswordSubmitClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENTER_PASSWORD,
                Section.ENTER_PASSWORD,
                Component.CREATE_ACCOUNT,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onEmailScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.EMAIL,
                Section.EMAIL,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    suspend fun onEmailSubmitClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.EMAIL,
                Section.EMAIL,
                Component.NEXT,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onEnableLocationScreenShown() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENABLE_LOCATION,
                Section.ENABLE_LOCATION,
                Component.SYSTEM,
                Element.SCREEN,
                Action.SHOWN
            )
        )
    }

    /**
     * The location and notification steps both use Component.NOT_NOW for declining. The
     * ENABLE_LOCATION or ENABLE_NOTIFICATIONS screen value keeps the two refusals distinct.
     */
    suspend fun onAllowLocationNotNowClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENABLE_LOCATION,
                Section.ENABLE_LOCATION,
                Component.NOT_NOW,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onAllowLocationClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENABLE_LOCATION,
                Section.ENABLE_LOCATION,
                Component.ALLOW_LOCATION,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    /**
     * This class has no shown event for ENABLE_NOTIFICATIONS. Only that screen's two taps are
     * reported: allow here and not-now in the next method.
     */
    suspend fun onAllowNotificationsClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENABLE_NOTIFICATIONS,
                Section.ENABLE_NOTIFICATIONS,
                Component.ALLOW_NOTIFICATIONS,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }

    suspend fun onAllowNotificationsNotNowClick() = withContext(dispatchersProvider.dispatcher()) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                Screen.ENABLE_NOTIFICATIONS,
                Section.ENABLE_NOTIFICATIONS,
                Component.NOT_NOW,
                Element.BUTTON,
                Action.TAPPED
            )
        )
    }
}
