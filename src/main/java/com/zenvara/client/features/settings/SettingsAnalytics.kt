/*
 * Sends analytics events for the settings screen: one when the screen is shown, and one for each
 * tap on the dietary preferences, notifications and profile buttons. Each suspend method switches
 * to the io dispatcher from DispatchersProvider and passes a fully built AnalyticsEvent to the
 * composite provider. The caller resumes once trackEvent returns.
 */
package com.zenvara.client.features.settings

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

class SettingsAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider
) {

    /**
     * All four events share screen and section SETTINGS, so the component value is what tells the
     * three button taps apart. The explicit Unit return type means nothing from trackEvent is
     * passed back to the caller.
     */
    suspend fun onDietaryPrefsClick(): Unit = withContext(dispatchersProvider.io()) {
        analyticsProvider.trackEvent(
            event = AnalyticsEvent(
                screen = Screen.SETTINGS,
                section = Section.SETTINGS,
                component = Component.DIETARY_PREFERENCES,
                element = Element.BUTTON,
                action = Action.TAPPED
            )
        )
    }

    suspend fun onNotificationsClick(): Unit = withContext(dispatchersProvider.io()) {
        analyticsProvider.trackEvent(
            event = AnalyticsEvent(
                screen = Screen.SETTINGS,
                section = Section.SETTINGS,
                component = Component.NOTIFICATIONS,
                element = Element.BUTTON,
                action = Action.TAPPED
            )
        )
    }

    suspend fun onProfileClick(): Unit = withContext(dispatchersProvider.io()) {
        analyticsProvider.trackEvent(
            event = AnalyticsEvent(
                screen = Screen.SETTINGS,
                section = Section.SETTINGS,
                component = Component.PROFILE_INFO,
                element = Element.BUTTON,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Unlike the tap events, this one pairs Component.SYSTEM with Element.SCREEN and Action.SHOWN.
     * It records that the screen was displayed rather than a user action.
     */
    suspend fun onScreenSettingsShown(): Unit = withContext(dispatchersProvider.io()) {
        analyticsProvider.trackEvent(
            event = AnalyticsEvent(
                screen = Screen.SETTINGS,
                section = Section.SETTINGS,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN
            )
        )
    }
}
