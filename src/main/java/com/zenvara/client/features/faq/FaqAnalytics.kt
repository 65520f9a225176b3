/*
 * Sends help-center analytics events to a CompositeAnalyticsProvider. Each suspend method switches
 * to the IO dispatcher from DispatchersProvider and hands over one fixed AnalyticsEvent. Both
 * events use screen and section HELP_CENTER. They differ only in component, element and action:
 * one records the system showing the screen, the other a tap on the get-support button.
 */
package com.zenvara.client.features.faq

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

class FaqAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider
) {
    suspend fun onScreenHelpCenterShown() {
        // withContext suspends the caller until trackEvent returns, so the calling coroutine waits
        // for the hand-off.
        withContext(dispatchersProvider.io()) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.HELP_CENTER,
                    section = Section.HELP_CENTER,
                    component = Component.SYSTEM,
                    element = Element.SCREEN,
                    action = Action.SHOWN
                )
            )
        }
    }

    suspend fun onGetSupportClick() {
        withContext(dispatchersProvider.io()) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = Screen.HELP_CENTER,
                    section = Section.HELP_CENTER,
                    component = Component.GET_SUPPORT,
                    element = Element.BUTTON,
                    action = Action.TAPPED
                )
            )
        }
    }
}
