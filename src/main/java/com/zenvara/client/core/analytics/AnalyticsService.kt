package com.zenvara.client.core.analytics

/**
 * An analytics destination (e.g. Mixpanel): receives every event after the interceptors.
 */
interface AnalyticsService {

    suspend fun trackPushEvent(event: PushEvent)

    suspend fun trackEvent(event: AnalyticsEvent)

}
