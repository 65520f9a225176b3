package com.zenvara.client.core.analytics

/**
 * An interceptor: gets each event before the services and returns the event they receive.
 */
interface AnalyticsRepository {

    suspend fun storePushEvent(event: PushEvent): PushEvent

    suspend fun storeEvent(event: AnalyticsEvent): AnalyticsEvent

}
