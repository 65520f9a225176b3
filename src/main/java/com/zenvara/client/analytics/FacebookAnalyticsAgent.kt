/*
 * Forwards four specific app events to Facebook's AppEventsLogger under fixed event names and
 * writes every other event to AppLogger as ignored.
 */
package com.zenvara.client.analytics

import android.content.Context
import com.zenvara.client.core.analytics.AnalyticsClient
import com.zenvara.client.core.analytics.AnalyticsListener
import com.facebook.appevents.AppEventsLogger
import logging.AppLogger

class FacebookAnalyticsAgent(private val context: Context) : AnalyticsClient {

    private val logger = AppEventsLogger.newLogger(context)


    override fun getName(): String =
        "facebook"

    override fun setListener(analyticsEvent: AnalyticsListener) {
        // The cast throws ClassCastException if the listener passed in is not an Event.
        when (val  event = analyticsEvent as Event ) {
            Event.RegistrationCompletedEvent -> {
                logger.logEvent("fb_mobile_complete_registration")
            }
            Event.AddToCartEvent -> {
                logger.logEvent("fb_mobile_add_to_cart")
            }
            is Event.OrderPlacedEvent -> {
                logger.logEvent("fb_mobile_purchase")
            }
            Event.PromoSuccessEvent -> {
                logger.logEvent("apply_promo_success")
            }
            else -> {
                AppLogger.log("Facebook agent: ignored event=$event")
            }
        }
    }
}
