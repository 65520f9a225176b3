/*
 * Defines the fixed set of analytics events the app can report. Each event is an
 * AnalyticsListener, so it can be passed to an AnalyticsClient's setListener. Events without data
 * are singleton objects, and events carrying details are data classes. A client such as the
 * Facebook agent casts the listener back to Event and chooses its action with a when over these
 * types.
 */
package com.zenvara.client.analytics

import com.zenvara.client.core.analytics.AnalyticsListener
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.payment.PaymentMethod

/**
 * Because Event is sealed, every direct subtype is declared in this file, so a when over Event can
 * be checked against this list. A client with an else branch still compiles after a new event is
 * added here and sends that event to its else branch.
 */
sealed class Event : AnalyticsListener {

    /**
     * Events with no data are objects, so a client can match them by equality instead of an is
     * check.
     */
    object RegistrationCompletedEvent: Event()

    data class AccountCreatedEvent(val registrationMethod: String): Event()

    object HomeViewedEvent: Event()

    object SplashViewedEvent: Event()

    /**
     * The filters list accepts elements of any type, null included, so their shape is not checked
     * here.
     */
    data class DiscoveryMapSearchEvent(val search: String, val filters: List<Any?>) : Event()

    object DiscoveryViewedEvent: Event()

    data class OnDiscoveryQuickFilterTapped(val type: FilterType) : Event() {
        enum class FilterType {
            OPEN_NOW,
            FOR_YOU,
            DEALS
        }
    }

    object LoginViewedEvent: Event()

    /**
     * Nesting these four events under one sealed parent lets a client handle all of them with a
     * single is NoDataEvent branch.
     */
    sealed class NoDataEvent : Event() {
        object BrowseEvent : NoDataEvent()

        object CheckoutEvent : NoDataEvent()

        object CartEvent : NoDataEvent()

        object FavoriteEvent : NoDataEvent()
    }

    object AddToCartEvent: Event()

    data class FeedbackEvent(val feedbackCategory: String) : Event()

    data class FirstLaunchEvent(val utmSource: String?) : Event()

    data class OnHelpCenterTapped(val source: String?) : Event()

    object ProfileViewedEvent: Event()

    data class OrderPlacedEvent(val orderType: String, val total: Int, val tips: Int, val discounts: Int) : Event()

    /**
     * Only paidWith may be null; every other field, comment included, must be given.
     */
    data class OrderPlacedDetailedEvent(val addressId: Int, val orderId: Int, val orderSubtotal: Int,
                                     val orderType: OrderType, val paidWith: PaymentMethod?,
                                     val taxAmount: Int, val tipsAmount: Int,
                                     val usedBonuses: Int, val comment: String): Event()

    object CheckoutViewedEvent: Event()

    object CartViewedEvent: Event()

    object PromoSuccessEvent: Event()

    data class PromoFailedEvent(val userId: Int, val code: String, val validityCheck: Boolean): Event()

    data class PromoLinkTapEvent(val source: String?, val medium: String?, val campaign: String?): Event()

    data class OnRefWelcomeDisplayed(val refType: RefType) : Event() {
        enum class RefType {
            RESTAURANT,
            USER
        }
    }

    object RestaurantViewedEvent: Event()

    object MenuViewedEvent: Event()

    object SearchViewedEvent: Event()

    object BannerTappedEvent: Event()

    object OfferViewedEvent: Event()

    object ReviewViewedEvent: Event()

    data class OnReorderTapped(val source: ReorderType) : Event() {
        enum class ReorderType {
            LIST,
            PAST_ORDER,
            CANCELED
        }
    }

    object AddressViewedEvent: Event()

    object PaymentViewedEvent: Event()

    object TipViewedEvent: Event()

    object BonusViewedEvent: Event()

    object OrderViewedEvent: Event()

    object ReorderViewedEvent: Event()

    object ProfileEditedEvent: Event()

    object SettingsViewedEvent: Event()

    object NotificationViewedEvent: Event()

    object LogoutEvent: Event()

    object MapUsed: Event()

    object LocationPermissionGranted: Event()

    object HelpClicked: Event()

    object ReferralClicked: Event()
}
