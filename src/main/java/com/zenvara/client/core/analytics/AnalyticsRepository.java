package com.zenvara.client.core.analytics;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and returns Object, following Kotlin's suspend calling
 * convention.
 */
public interface AnalyticsRepository {

    Object storePushEvent(PushEvent pushEvent, Continuation continuation);

    Object storeEvent(AnalyticsEvent event, Continuation continuation);

}
