/*
 * Section names for analytics, each with the snake_case tag that toString returns. It holds every
 * Screen tag plus "feed" and "map", in a different order, so converting between Section and Screen
 * must go by name or tag, never by ordinal.
 */
package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

enum class Section(val value: String) : AnalyticsObserver {

    RESTAURANT_INFO("restaurant_info"),
    RESTAURANT_INFO_MAP("restaurant_info_map"),
    CHECKOUT("checkout"),
    UPCOMING("upcoming"),
    REFERRAL("referral"),
    /**
     * FEED and MAP have no Screen counterpart, so Screen.valueOf(section.name) throws
     * IllegalArgumentException for these two.
     */
    FEED("feed"),
    MAP("map"),
    SIDE_MENU("side_menu"),
    WELCOME("welcome"),
    ENTER_PHONE("enter_phone"),
    CONFIRM_NUMBER("confirm_number"),
    CREATE_ACCOUNT("create_account"),
    EMAIL("email"),
    ENTER_NAME("enter_name"),
    ENTER_PASSWORD("enter_password"),
    ENABLE_LOCATION("enable_location"),
    ENABLE_NOTIFICATIONS("enable_notifications"),
    DISCOVERY("discovery"),
    OUTSIDE_APP("outside_app"),
    ORDERS("orders"),
    WALLET("wallet"),
    PROMOTIONS("promotions"),
    REWARDS("rewards"),
    SETTINGS("settings"),
    HELP_CENTER("help_center"),
    ABOUT("about"),
    MENU("menu"),
    ITEM("item"),
    REWARD_POPUP("reward_popup"),
    START_NEW_ORDER("start_new_order"),
    POSITION_CHANGE("position_change"),
    REFERRAL_RESTAURANT_INVITED_SIGNUP("referral_restaurant_invited_signup");

    override fun toString(): String {
        return value
    }
}
