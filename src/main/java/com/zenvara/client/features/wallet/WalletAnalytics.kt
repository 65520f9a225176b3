/*
 * Records wallet-screen analytics events. Each suspend method builds an AnalyticsEvent with screen
 * and section fixed to WALLET plus its own component, element and action, then passes it to the
 * composite provider. Every call first switches to the IO dispatcher, so callers may invoke it
 * from the main thread and suspend until tracking returns. Only the meal-program tap adds event
 * details. No state is kept between calls and no call order is required.
 */
package com.zenvara.client.features.wallet

import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.core.ext.toEnumStringMap
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.EnabledState
import com.zenvara.client.features.analytics.EventDetails
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext

class WalletAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider,
) {

    /**
     * The shown event uses component SYSTEM and element SCREEN rather than a UI control, so it
     * marks the view itself appearing.
     */
    suspend fun onScreenWalletShown() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.WALLET,
                section = Section.WALLET,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN,
            )
        )
    }

    suspend fun onAddPaymentMethodClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.WALLET,
                section = Section.WALLET,
                component = Component.ADD_PAYMENT_METHOD,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    suspend fun onAllsetCreditsClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.WALLET,
                section = Section.WALLET,
                component = Component.ALLSET_CREDITS,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    /**
     * Adds a single detail entry keyed by MEAL_PROGRAM, whose value is ENABLED or DISABLED, and
     * passes it through toEnumStringMap; for example, passing true records MEAL_PROGRAM to
     * ENABLED.
     */
    suspend fun onTryAllsetAsTeamClick(isMealProgramEnabled: Boolean) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.WALLET,
                section = Section.WALLET,
                component = Component.EMPLOYEE_MEAL_PROGRAM,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (
                    EventDetails.MEAL_PROGRAM to if (isMealProgramEnabled) {
                        EnabledState.ENABLED
                    } else {
                        EnabledState.DISABLED
                    }
                ).toEnumStringMap()
            )
        )
    }
}
