/*
 * Turns app analytics events into Firebase Analytics calls. setListener casts each incoming
 * listener object to Event, and one when-expression maps each known case to a fixed Firebase event
 * name. It attaches a parameter Bundle only for events that carry data and passes null otherwise.
 * Unmatched events go to AppLogger and are not sent. The companion holds the shared
 * FirebaseAnalytics instance and the last user id pushed, so id updates and every agent instance
 * share that state, and constructing an agent writes the environment user property before any
 * event is logged.
 */
package com.zenvara.client.analytics

import com.zenvara.client.core.analytics.AnalyticsClient
import com.zenvara.client.core.analytics.AnalyticsListener
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import logging.AppLogger

class FirebaseAgent : AnalyticsClient {

    companion object {
        /**
         * Lives in the companion, so all FirebaseAgent instances and the static setUserId share
         * this one FirebaseAnalytics object, obtained when the companion is first initialized.
         */
        val analytics: FirebaseAnalytics = Firebase.analytics
        /**
         * Starts as null, so a first call of setUserId(null) sees no change and pushes nothing to
         * Firebase.
         */
        private var lastUserId: Int? = null

        // Only pushes the id to Firebase when it differs from the last one set
        fun setUserId(userId: Int?) {
            // Skips repeated calls: setUserId(42) twice sends once, and a later switch from 42 to
            // 7 sends again. The user property and the Firebase user id get the same string, so
            // they stay in step.
            if (lastUserId != userId) {
                lastUserId = userId
                analytics.setUserProperty("user_identifier", userId?.toString() ?: "")
                analytics.setUserId(userId?.toString() ?: "")
            }
        }
    }

    init {
        // Runs on every construction against the shared companion instance, so creating several
        // agents repeats the same write.
        analytics.setUserProperty("environment", "production")
    }

    override fun getName(): String =
        "firebase"

    override fun setListener(analyticsEvent: AnalyticsListener) {
        // The cast throws ClassCastException for any listener that is not an Event, so the else
        // branch only sees Event cases that no branch matches. Object cases are matched by
        // equality, while cases that carry data use is, so their fields can be read through the
        // smart-cast event.
        when (val event = analyticsEvent as Event) {

            Event.ReorderViewedEvent -> analytics.logEvent("signup_login_tap", null)
            Event.HomeViewedEvent -> analytics.logEvent("browse_restaurants_tap", null)
            Event.BannerTappedEvent -> analytics.logEvent("resend_code_tap", null)
            Event.CheckoutViewedEvent -> analytics.logEvent("verify_phone_success", null)
            Event.CartViewedEvent -> analytics.logEvent("verify_phone_unsuccess", null)
            Event.RegistrationCompletedEvent -> analytics.logEvent("create_account_success", null)

            Event.AddToCartEvent -> {
                analytics.logEvent("add_to_order_tap", null)
            }
            is Event.OrderPlacedEvent -> {
                // bundleOf puts the four fields under the keys Firebase receives, and discounts is
                // reported under the key "credits".
                analytics.logEvent(
                    "place_order_success", bundleOf(
                        "order_type" to event.orderType,
                        "total" to event.total,
                        "tips" to event.tips,
                        "credits" to event.discounts,
                    )
                )
            }
            is Event.FeedbackEvent -> {
                // The feedback category is the only parameter and is sent under the key "reason".
                analytics.logEvent(
                    "cancel_now_success", bundleOf(
                        "reason" to event.feedbackCategory
                    )
                )
            }
            // Referral program event
            is Event.OnRefWelcomeDisplayed -> {
                analytics.logEvent(
                    "referral_welcome_screen_event", bundleOf(
                        "type" to when (event.refType) {
                            Event.OnRefWelcomeDisplayed.RefType.RESTAURANT -> "restaurant"
                            Event.OnRefWelcomeDisplayed.RefType.USER -> "personal"
                        }
                    )
                )
            }
            // Promo event
            Event.PromoSuccessEvent -> {
                analytics.logEvent("apply_promo_success", null)
            }
            is Event.PromoFailedEvent -> {
                val bundle = ParametersBuilder().apply {
                    // userId is widened to Long to use that param overload, and validityCheck is
                    // sent as its toString form.
                    param("user_identifier", event.userId.toLong())
                    param("promo_code", event.code)
                    param("validity_check", event.validityCheck.toString())
                }.bundle

                analytics.logEvent("promo_failed", bundle)
            }
            is Event.PromoLinkTapEvent -> {
                analytics.logEvent("promo_link_tap", ParametersBuilder().apply {
                    // Each of source, medium and campaign is added only when non-null, so the
                    // bundle can end up empty.
                    event.source?.let { param("source", it) }
                    event.medium?.let { param("medium", it) }
                    event.campaign?.let { param("campaign", it) }
                }.bundle)
            }

            Event.ProfileViewedEvent -> analytics.logEvent("enable_location", null)

            // Restaurant screen
            Event.ReviewViewedEvent -> analytics.logEvent("restaurant_image_tap", null)
            Event.TipViewedEvent -> analytics.logEvent("restaurant_info_tap", null)

            Event.LogoutEvent -> analytics.logEvent("yelp_tap", null)

            Event.OfferViewedEvent -> analytics.logEvent("category_tap", null)
            Event.BonusViewedEvent -> analytics.logEvent("restaurant_search_tap", null)

            Event.PaymentViewedEvent -> analytics.logEvent("restaurant_info_map_tap", null)

            Event.AddressViewedEvent -> analytics.logEvent("restaurant_info_call_tap", null)

            Event.OrderViewedEvent -> analytics.logEvent("restaurant_share_tap", null)

            Event.ProfileEditedEvent -> analytics.logEvent("call_restaurant_tap", null)

            Event.SettingsViewedEvent -> analytics.logEvent("directions_tap", null)

            Event.NotificationViewedEvent -> analytics.logEvent("help_tap", null)

            is Event.OnReorderTapped -> analytics.logEvent(
                "reorder_success", ParametersBuilder().apply {
                    // Maps each ReorderType to a fixed lowercase string; the when is exhaustive,
                    // so a new ReorderType must be added here.
                    param(
                        "source", when (event.source) {
                            Event.OnReorderTapped.ReorderType.LIST -> "list"
                            Event.OnReorderTapped.ReorderType.PAST_ORDER -> "past_order"
                            Event.OnReorderTapped.ReorderType.CANCELED -> "canceled"
                        }
                    )
                }.bundle
            )

            Event.SplashViewedEvent -> analytics.logEvent("filters_tap", null)
            Event.LoginViewedEvent -> analytics.logEvent("search_tap", null)
            is Event.OnDiscoveryQuickFilterTapped -> analytics.logEvent(
                "quick_filter_tap",
                ParametersBuilder().apply {
                    param(
                        "type", when (event.type) {
                            // These labels contain spaces, so OPEN_NOW is sent as "open now"
                            // rather than as the enum name.
                            Event.OnDiscoveryQuickFilterTapped.FilterType.OPEN_NOW -> "open now"
                            Event.OnDiscoveryQuickFilterTapped.FilterType.FOR_YOU -> "for you"
                            Event.OnDiscoveryQuickFilterTapped.FilterType.DEALS -> "deals"
                        }
                    )
                }.bundle
            )

            is Event.DiscoveryMapSearchEvent -> {
                analytics.logEvent(
                    "map_search_tap", ParametersBuilder().apply {
                        // An empty search string and an empty filter list are both left out.
                        // Filters are joined into one string, so ["deals", "open now"] becomes
                        // "deals, open now".
                        if (event.search.isNotEmpty()) {
                            param("search", event.search)
                        }
                        if (event.filters.isNotEmpty()) {
                            param("filter", event.filters.joinToString(", "))
                        }
                    }.bundle
                )
            }

            Event.DiscoveryViewedEvent -> analytics.logEvent("my_location_tap", null)
            is Event.OnHelpCenterTapped -> analytics.logEvent(
                "help_center_tap",
                ParametersBuilder().apply {
                    // source is optional, and without it the event is logged with an empty bundle.
                    event.source?.let { param("source", it) }
                }.bundle
            )
            Event.MenuViewedEvent -> analytics.logEvent("referral_copy_tap", null)
            Event.SearchViewedEvent -> analytics.logEvent("referral_share_tap", null)
            Event.RestaurantViewedEvent -> analytics.logEvent("referral_button_tap", null)

            // NPS Event
            Event.NoDataEvent.FavoriteEvent -> analytics.logEvent("nps_shown", ParametersBuilder().apply {
                // Each of the four NoDataEvent cases logs its own event name with the same single
                // parameter, source set to "NPS".
                param("source", "NPS")
            }.bundle)
            Event.NoDataEvent.CartEvent -> analytics.logEvent("cta_tapped", ParametersBuilder().apply {
                param("source", "NPS")
            }.bundle)
            Event.NoDataEvent.BrowseEvent -> analytics.logEvent("cta_closed", ParametersBuilder().apply {
                param("source", "NPS")
            }.bundle)
            Event.NoDataEvent.CheckoutEvent -> analytics.logEvent("cta_complete", ParametersBuilder().apply {
                param("source", "NPS")
            }.bundle)

            else -> AppLogger.log("Firebase agent: ignored event=$analyticsEvent")
        }
    }
}
