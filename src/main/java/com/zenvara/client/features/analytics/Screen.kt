/*
 * Screen names for analytics, each paired with the snake_case tag that toString returns, so a
 * constant can be interpolated directly. Section declares the same thirty tags plus two more, in a
 * different order, so a Screen and a Section can produce the same string while staying distinct,
 * non-interchangeable types.
 */
package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

enum class Screen(val value: String) : AnalyticsObserver {
    RESTAURANT_INFO("restaurant_info"),
    RESTAURANT_INFO_MAP("restaurant_info_map"),
    REFERRAL("referral"),
    /**
     * DISCOVERY is fourth here but eighteenth in Section, so mapping between the enums by ordinal
     * picks the wrong constant.
     */
    DISCOVERY("discovery"),
    CHECKOUT("checkout"),
    UPCOMING("upcoming"),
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
