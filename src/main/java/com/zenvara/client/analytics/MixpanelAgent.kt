/*
 * Sends a small set of app analytics events to Mixpanel. setListener casts the incoming listener
 * to Event, and for the three handled cases it builds a JSONObject of properties and passes it to
 * track under a fixed event name. Other events are only written to AppLogger. Each agent gets its
 * MixpanelAPI instance once at construction, from the context and a token string resource.
 */
package com.zenvara.client.analytics

import android.content.Context
import com.zenvara.client.R
import com.zenvara.client.core.analytics.AnalyticsClient
import com.zenvara.client.core.analytics.AnalyticsListener
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.payment.PaymentMethod
import com.mixpanel.android.mpmetrics.MixpanelAPI
import logging.AppLogger
import org.json.JSONObject
import pricing.toAmount

class MixpanelAgent(private val context: Context) : AnalyticsClient {

    /**
     * The boolean argument is Mixpanel's trackAutomaticEvents flag, so automatic events are turned
     * on for this instance.
     */
    private val mixpanelApi = MixpanelAPI.getInstance(
        context,
        context.getString(R.string.mixpanel_token),
        true
    )

    override fun getName(): String =
        "mixpanel"

    override fun setListener(analyticsEvent: AnalyticsListener) {
        // A listener that is not an Event makes this cast throw before any branch runs, so the
        // else branch only covers unhandled Event cases.
        when (val event = analyticsEvent as Event) {
            is Event.AccountCreatedEvent -> {
                val obj = JSONObject().put(
                    "registration_method",
                    event.registrationMethod
                )
                mixpanelApi.track(
                    "registration",
                    obj
                )
            }
            is Event.OrderPlacedDetailedEvent -> {
                // The when is exhaustive over the three OrderType values, so a new order type must
                // be mapped here before this compiles.
                val orderType: String = when (event.orderType) {
                    OrderType.DINE_IN -> "dine-in"
                    OrderType.PICKUP -> "pickup"
                    OrderType.COUNTER -> "counter"
                }

                // A null paidWith gives a null type, which falls to else as "unknown", like any
                // type not listed. All eight card brands collapse into the single value "card".
                val paidWith = when (event.paidWith?.type) {
                    PaymentMethod.TYPE.GOOGLE_PAY -> "Google Pay"
                    PaymentMethod.TYPE.APPLE_PAY -> "Apple Pay"

                    PaymentMethod.TYPE.CARD_VISA,
                    PaymentMethod.TYPE.CARD_MASTER,
                    PaymentMethod.TYPE.CARD_MAESTRO,
                    PaymentMethod.TYPE.CARD_JCB,
                    PaymentMethod.TYPE.CARD_UNIONPAY,
                    PaymentMethod.TYPE.CARD_DISCOVER,
                    PaymentMethod.TYPE.CARD_DINERS,
                    PaymentMethod.TYPE.CARD_AMEX -> "card"

                    else -> "unknown"
                }

                // Money fields go through toAmount before being stored, while ids, the order type
                // label and the comment are stored as given.
                val obj = JSONObject()
                    .put("address_id", event.addressId)
                    .put("order_id", event.orderId)
                    .put("order_subtotal", event.orderSubtotal.toAmount())
                    .put("order_type", orderType)
                    .put("paid_with", paidWith)
                    .put("tax_amount", event.taxAmount.toAmount())
                    .put("tips_amount", event.tipsAmount.toAmount())
                    .put("used_bonuses", event.usedBonuses.toAmount())
                    .put("comment", event.comment)

                mixpanelApi.track(
                    "order_placed",
                    obj
                )
            }
            is Event.FirstLaunchEvent -> {
                // install_source is always "organic", and utm_source is added only when it is
                // neither null nor empty.
                val obj = JSONObject().put("install_source", "organic")
                if (!event.utmSource.isNullOrEmpty()) {
                    obj.put("utm_source", event.utmSource)
                }

                mixpanelApi.track(
                    "app_install",
                    obj
                )
            }
            else -> AppLogger.log("MixPanel agent: ignored event=$analyticsEvent")
        }
    }
}
