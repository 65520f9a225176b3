/*
 * Forwards analytics events to Mixpanel. A single client is obtained at construction with a token
 * read from resources, and setUser ties later events to a numeric user id. Both tracking methods
 * copy event data into a string-keyed map before sending it under an event name.
 */
package com.zenvara.client.features.analytics.mixpanel

import android.content.Context
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.AnalyticsService
import com.zenvara.client.core.analytics.PushEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixPanelProvider(context: Context) : AnalyticsService {

    private val mixpanel =
        MixpanelAPI.getInstance(
            context,
            context.getString(StringResources2.mixpanel_token),
            true
        )

    fun setUser(userId: Int) {
        mixpanel.identify(userId.toString())
    }

    override suspend fun trackEvent(event: AnalyticsEvent) {
        val params = mutableMapOf<String, Any?>()
        // Example: screen "cart" and section "list" give screen_name "cart_list". The event itself
        // is named element_action, and detail keys are converted to strings.
        params["screen_name"] = "${event.screen}_${event.section}"
        params["${event.element}_label"] = event.component.toString()
        params.putAll(event.eventDetails.mapKeys { it.key.toString() })
        mixpanel.trackMap("${event.element}_${event.action}", params)
    }

    override suspend fun trackPushEvent(event: PushEvent) {
        val params = mutableMapOf<String, Any?>()
        event.params.entries.forEach { (key, value) ->
            params[key] = value
        }
        mixpanel.trackMap(event.name, params)
    }
}
