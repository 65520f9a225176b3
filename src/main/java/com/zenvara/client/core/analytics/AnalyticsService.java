package com.zenvara.client.core.analytics;

import kotlin.coroutines.Continuation;

/**
 * Both methods follow the suspend convention: a Continuation in, an Object result out.
 */
public interface AnalyticsService {

    Object trackPushEvent(PushEvent pushEvent, Continuation continuation);

    Object trackEvent(AnalyticsEvent event, Continuation continuation);

}
