/*
 * Records interactions on the Discovery screen, the side menu, the rewards and about screens, and
 * reward popups and banners as analytics events. Each public suspend method moves onto a
 * dispatcher from DispatchersProvider and builds one AnalyticsEvent from a fixed Screen, Section,
 * Component, Element and Action. It may add event details taken from its arguments, then passes
 * the event to the composite provider's trackEvent. The class keeps no state beyond its two
 * injected collaborators, so the methods need no call order. Details are built in one of three
 * ways: toEnumKeyMap for a String value, toEnumStringMap for an enum value, or a hand-built mapOf
 * of .value strings when two details are sent together.
 */
package com.zenvara.client.features.discovery

import dispatchers.DispatchersProvider
import com.zenvara.client.core.analytics.AnalyticsEvent
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.core.ext.toEnumKeyMap
import com.zenvara.client.core.ext.toEnumStringMap
import com.zenvara.client.features.analytics.Action
import com.zenvara.client.features.analytics.BannerType
import com.zenvara.client.features.analytics.Component
import com.zenvara.client.features.analytics.Element
import com.zenvara.client.features.analytics.EventDetails
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.analytics.Screen
import com.zenvara.client.features.analytics.Section
import kotlinx.coroutines.withContext

/**
 * Each event method returns whatever trackEvent returns, because withContext hands back its
 * block's result. The caller suspends until tracking finishes on the chosen dispatcher, and any
 * exception thrown by trackEvent reaches the caller through withContext.
 */
class DiscoveryAnalytics(
    private val dispatchersProvider: DispatchersProvider,
    private val analyticsProvider: CompositeAnalyticsProvider,
) {

    /**
     * Records a tap on a restaurant in the feed. The free-text name is paired with
     * EventDetails.RESTAURANT_NAME and converted with toEnumKeyMap, which is the helper this class
     * uses when the paired value is a plain String rather than an enum.
     */
    suspend fun onRestaurantClick(
        restaurantName: String
    ) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.RESTAURANT_BLOCK,
                element = Element.RESTAURANT,
                action = Action.TAPPED,
                eventDetails = (EventDetails.RESTAURANT_NAME to restaurantName).toEnumKeyMap()
            )
        )
    }

    /**
     * Records that the reward popup appeared. It uses Screen.REWARD_POPUP and Section.REWARD_POPUP
     * with the SYSTEM component and SCREEN element, the same pairing as the other screen-shown
     * events here, and sends the banner type through toEnumStringMap.
     */
    suspend fun onRewardPopupShown(bannerType: BannerType) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.REWARD_POPUP,
                section = Section.REWARD_POPUP,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN,
                eventDetails = (EventDetails.BANNER_TYPE to bannerType)
                    .toEnumStringMap()
            )
        )
    }

    /**
     * Records a tap on the Deals button in the feed and attaches the current FeedState. Taps on
     * the same button in different feed states therefore differ only in that detail.
     */
    suspend fun onDealsClick(feedState: FeedState) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.DEALS,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.FEED_STATE to feedState)
                    .toEnumStringMap()
            )

        )
    }

    /**
     * Shares Component.REWARD_BANNER and Element.CTA with onRewardBannerClick. Only Action.SHOWN
     * versus Action.TAPPED tells the two events apart, so changing a shared field in one method
     * changes how it pairs with the other.
     */
    suspend fun onRewardBannerShown(bannerType: BannerType) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.REWARD_BANNER,
                element = Element.CTA,
                action = Action.SHOWN,
                eventDetails = (EventDetails.BANNER_TYPE to bannerType)
                    .toEnumStringMap()
            )
        )
    }

    /**
     * The side-menu entry taps from here through onProfileSideMenuClick differ only in their
     * Component. None of them passes eventDetails, so the event carries whatever AnalyticsEvent
     * defines as the default for that parameter.
     */
    suspend fun onRewardsSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.REWARDS,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    suspend fun onOrdersSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.ORDERS,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    suspend fun onPromotionsSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.PROMOTIONS,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    suspend fun onWalletSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.WALLET,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    suspend fun onSettingsSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.SETTINGS,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    suspend fun onHelpCenterSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.HELP_CENTER,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    suspend fun onAboutSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.ABOUT,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    /**
     * The component tracked for the profile entry is PROFILE_INFO.
     */
    suspend fun onProfileSideMenuClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.PROFILE_INFO,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    /**
     * Records a tap on the button that opens the side menu. It is filed under Screen.DISCOVERY and
     * Section.MAP, not under SIDE_MENU, and carries the feed state. The menu itself appearing is
     * the separate onSideMenuOpened event.
     */
    suspend fun onSideMenuClick(feedState: FeedState) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.MAP,
                component = Component.SIDE_MENU,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.FEED_STATE to feedState)
                    .toEnumStringMap()
            )

        )
    }

    /**
     * Records a tap on the Filters button in the feed, tagged with the feed state in the same way
     * as the Deals, Search and Open Now taps.
     */
    suspend fun onFiltersButtonClick(feedState: FeedState) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.FILTERS,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.FEED_STATE to feedState)
                    .toEnumStringMap()
            )

        )
    }

    /**
     * This is the only event in the class that uses Element.OPTION and Action.SELECT instead of a
     * button tap. It sends no feed state, even though it sits in Section.MAP next to the side-menu
     * button, which does send one.
     */
    suspend fun onLocationButtonClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.MAP,
                component = Component.LOCATION,
                element = Element.OPTION,
                action = Action.SELECT
            )
        )
    }

    /**
     * Sends two details at once. The pair-based helpers are each applied to a single Pair, so this
     * map is built by hand from the .value strings. For example, a feed state and the name of a
     * restaurant produce a two-entry map keyed by EventDetails.FEED_STATE.value and
     * EventDetails.RESTAURANT_NAME.value, holding feedState.value and the name as given.
     */
    suspend fun onViewOrderClick(
        feedState: FeedState,
        restaurantName: String
    ) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.VIEW_ORDER,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = mapOf(
                    EventDetails.FEED_STATE.value to feedState.value,
                    EventDetails.RESTAURANT_NAME.value to restaurantName
                )
            )
        )
    }

    /**
     * Records that the Rewards screen was shown, as a SYSTEM/SCREEN event under its own screen and
     * section, with no details.
     */
    suspend fun onScreenRewardsShown() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.REWARDS,
                section = Section.REWARDS,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN,
            )
        )
    }

    /**
     * Records that the About screen was shown, using the same SYSTEM/SCREEN pattern as
     * onScreenRewardsShown.
     */
    suspend fun onScreenAboutShown() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.ABOUT,
                section = Section.ABOUT,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN,
            )
        )
    }

    /**
     * Here bannerType is a raw String, not a BannerType, so it goes into the map exactly as
     * passed, with no enum conversion. Feed banners are tracked under Component.BANNER, while the
     * BannerType-based reward banner events use REWARD_BANNER.
     */
    suspend fun onFeedBannerShown(
        feedState: FeedState,
        bannerType: String,
    ) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.BANNER,
                element = Element.CTA,
                action = Action.SHOWN,
                eventDetails = mapOf(
                    EventDetails.FEED_STATE.value to feedState.value,
                    EventDetails.BANNER_TYPE.value to bannerType,
                )
            )
        )
    }

    /**
     * Closing the reward banner is recorded as a button tap on its own CLOSE_REWARD_BANNER
     * component. It is not a different action on REWARD_BANNER, so it does not pair with the shown
     * and tapped events for that component.
     */
    suspend fun onRewardBannerClosed(bannerType: BannerType) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.CLOSE_REWARD_BANNER,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.BANNER_TYPE to bannerType)
                    .toEnumStringMap()
            )
        )
    }

    /**
     * Mirrors onFeedBannerShown field for field except for Action.TAPPED, and builds the same
     * two-entry map from the feed state and the raw banner-type String.
     */
    suspend fun onFeedBannerClick(
        feedState: FeedState,
        bannerType: String
    ) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.BANNER,
                element = Element.CTA,
                action = Action.TAPPED,
                eventDetails = mapOf(
                    EventDetails.FEED_STATE.value to feedState.value,
                    EventDetails.BANNER_TYPE.value to bannerType,
                )
            )
        )
    }

    /**
     * The tapped counterpart of onRewardBannerShown, with the same component, element and
     * banner-type detail.
     */
    suspend fun onRewardBannerClick(bannerType: BannerType) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.REWARD_BANNER,
                element = Element.CTA,
                action = Action.TAPPED,
                eventDetails = (EventDetails.BANNER_TYPE to bannerType)
                    .toEnumStringMap()
            )
        )
    }

    /**
     * Records a tap on the rate-the-app button on the About screen. It sends no details.
     */
    suspend fun onRateAppClick() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.ABOUT,
                section = Section.ABOUT,
                component = Component.RATE_THE_APP,
                element = Element.BUTTON,
                action = Action.TAPPED,
            )
        )
    }

    /**
     * Records a tap on the Search button in the feed, tagged with the current feed state through
     * toEnumStringMap.
     */
    suspend fun onSearchButtonClick(feedState: FeedState) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.SEARCH,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.FEED_STATE to feedState)
                    .toEnumStringMap()
            )
        )
    }

    /**
     * Records a tap on the Open Now button in the feed, tagged with the current feed state in the
     * same way as the Search tap.
     */
    suspend fun onOpenNowClick(feedState: FeedState) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.OPEN_NOW,
                element = Element.BUTTON,
                action = Action.TAPPED,
                eventDetails = (EventDetails.FEED_STATE to feedState)
                    .toEnumStringMap()
            )
        )
    }

    /**
     * This is the Discovery screen-shown event. It is the only one here that uses
     * Section.DISCOVERY, and it carries the feed state passed in. A caller that fires it on every
     * feed-state change sends one event per change.
     */
    suspend fun onDiscoveryDefaultOpenOrFeedStateChanged(feedState: FeedState) = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.DISCOVERY,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN,
                eventDetails = (EventDetails.FEED_STATE to feedState).toEnumStringMap()
            )
        )
    }

    /**
     * Records the side menu appearing, as a SYSTEM/SCREEN SHOWN event with no details.
     */
    suspend fun onSideMenuOpened() = withContext(dispatchersProvider.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.SYSTEM,
                element = Element.SCREEN,
                action = Action.SHOWN
            )
        )
    }

    /**
     * This method and the two referral methods after it switch to dispatchersProvider.main instead
     * of io, so trackEvent runs on that dispatcher. The caller still suspends until trackEvent
     * returns.
     */
    suspend fun onSideMenuReferralButtonClick() = withContext(dispatchersProvider.main) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.SIDE_MENU,
                section = Section.SIDE_MENU,
                component = Component.REFERRAL_BUTTON,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Records a tap on the referral button shown on the Discovery map. It shares
     * Component.REFERRAL_BUTTON with the side-menu referral tap and differs from it only in screen
     * and section.
     */
    suspend fun onDiscoveryTopReferralButtonClick() = withContext(dispatchersProvider.main) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.MAP,
                component = Component.REFERRAL_BUTTON,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }

    /**
     * Records a tap on the referral banner in the feed. It uses its own REFERRAL_BANNER component
     * and, like the other referral events, sends no details.
     */
    suspend fun onDiscoveryReferralBannerClick() = withContext(dispatchersProvider.main) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = Screen.DISCOVERY,
                section = Section.FEED,
                component = Component.REFERRAL_BANNER,
                element = Element.CTA,
                action = Action.TAPPED
            )
        )
    }
}
