/*
 * Sends each analytics event to several services after passing it through an ordered chain of
 * interceptors. Each track call switches to the IO dispatcher. It then folds the event through the
 * interceptors in the order they were added, each one getting the previous one's result. The final
 * event goes to each provider in order. Instances can only be made through Builder.
 */
package com.zenvara.client.core.analytics

import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext

class CompositeAnalyticsProvider private constructor(
    private val providers: List<AnalyticsService>,
    private val interceptors: List<AnalyticsRepository>,
    private val dispatchersProvider: DispatchersProvider
) : AnalyticsService {

    override suspend fun trackEvent(event: AnalyticsEvent) = withContext(dispatchersProvider.io()) {
        // With no interceptors, the fold returns the original event.
        val interceptedEvent = interceptors.fold(event) { acc, interceptor -> interceptor.storeEvent(acc) }
        providers.forEach { it.trackEvent(interceptedEvent) }
    }

    override suspend fun trackPushEvent(event: PushEvent) = withContext(dispatchersProvider.io()) {
        val interceptedEvent = interceptors.fold(event) { acc, interceptor -> interceptor.storePushEvent(acc) }
        providers.forEach { it.trackPushEvent(interceptedEvent) }
    }

    class Builder(
        private val dispatchersProvider: DispatchersProvider
    ) {

        private val providers = arrayListOf<AnalyticsService>()
        private val interceptors = arrayListOf<AnalyticsRepository>()

        fun addInterceptor(interceptor: AnalyticsRepository) = apply {
            interceptors += interceptor
        }

        fun addProvider(provider: AnalyticsService) = apply {
            providers += provider
        }

        /**
         * The builder's own lists are passed, not copies, so adding to the builder after build
         * also changes the built provider.
         */
        fun build(): CompositeAnalyticsProvider = CompositeAnalyticsProvider(providers, interceptors, dispatchersProvider)
    }
}
