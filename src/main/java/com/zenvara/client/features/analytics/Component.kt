/*
 * Names the tapped or tracked parts of the app as analytics tags. Each constant holds the exact
 * string recorded for it, and toString returns that string, so a constant can be used wherever a
 * tag is concatenated or interpolated. Most tags are the lowercase form of the name, but several
 * are not, so code must read value rather than derive the tag from the name.
 */
package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

enum class Component(val value: String) : AnalyticsObserver {
    TIPS("tips"),
    PROMO("promo"),
    REMOVE_ITEM("remove_item"),
    PICKUP("pickup"),
    DINE_IN("dine_in"),
    ADD_ITEMS("add_items"),
    ORDER_STATUS_INFO_TIP("order_status_info_tip"),
    ADDITIONAL_INFO("additional_info"),
    INFO_TIP("info_tip"),
    HELP("help"),
    GET_DIRECTION("get_direction"),
    PHONE("phone"),
    MENU_SCHEDULE("menu_schedule"),
    CANCEL_ORDER("cancel_order"),
    SYSTEM("system"),
    SHARE_YOUR_LINK("share_your_link"),
    TAP_TO_COPY("tap_to_copy"),
    REFERRAL_BANNER("referral_banner"),
    REFERRAL_BUTTON("referral_button"),
    CAROUSEL("carousel"),
    SIGNUP_LOGIN("signup_login"),
    BROWSE_RESTAURANTS("browse_restaurants"),
    NEXT("next"),
    CONFIRM("confirm"),
    EMAIL("email"),
    APPLE("apple"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    CREATE_ACCOUNT("create_account"),
    ALLOW_LOCATION("allow_location"),
    ALLOW_NOTIFICATIONS("allow_notifications"),
    NOT_NOW("not_now"),
    SEARCH("search"),
    FILTERS("filters"),
    OPEN_NOW("open_now"),
    DEALS("deals"),
    SIDE_MENU("side_menu"),
    LOCATION("location"),
    RESTAURANT_BLOCK("restaurant_block"),
    CREDIT_EXPIRATION_PUSH_NOTIFICATION("credit_expiration_push_notification"),
    HAS_CREDITS_NO_ORDER_PUSH_NOTIFICATION("has_credits_no_order_push_notification"),
    /**
     * This tag and the next keep an uppercase "RP_" prefix, while the two after them use "rp_".
     * The strings are recorded exactly as written, so normalising their case would change the
     * reported tag.
     */
    RP_LVL_EXPIRES_SOON_PUSH_NOTIFICATION("RP_lvl_expires_soon_push_notification"),
    RP_MAKE_ORDER_PUSH_NOTIFICATION("RP_make_order_push_notification"),
    RP_APP_REMINDER_PUSH_NOTIFICATION("rp_app_reminder_push_notification"),
    RP_CART_REMINDER_PUSH_NOTIFICATION("rp_cart_reminder_push_notification"),
    CREDIT_REMINDER_1W_PUSH_NOTIFICATION("credit_reminder_1w_push_notification"),
    NEW_RESTS_PUSH("new_rests_push"),
    /**
     * The tag spells out "level" where the name says "LVL", so lowercasing the name would not
     * reproduce it.
     */
    RP_2ND_LVL_UNLOCKED("rp_2nd_level_unlocked"),
    /**
     * The tag equals the name here. In the next two constants the tag's letters and case differ
     * from the name, so keep both as given when editing.
     */
    C0D2O0("C0D2O0"),
    CM3D300("Cm3D3O0"),
    CM3D301("Cm3D3O1"),
    ORDERS("orders"),
    WALLET("wallet"),
    PROMOTIONS("promotions"),
    REWARDS("rewards"),
    SETTINGS("settings"),
    HELP_CENTER("help_center"),
    ABOUT("about"),
    ADD_PAYMENT_METHOD("add_payment_method"),
    ALLSET_CREDITS("allset_credits"),
    EMPLOYEE_MEAL_PROGRAM("employee_meal_program"),
    APPLY("apply"),
    YOUR_CREDIT_BALANCE("your_credit_balance"),
    PROFILE_INFO("profile_info"),
    DIETARY_PREFERENCES("dietary_preferences"),
    NOTIFICATIONS("notifications"),
    GET_SUPPORT("get_support"),
    RATE_THE_APP("rate_the_app"),
    CATEGORY("category"),
    ITEM_BLOCK("item_block"),
    ADD_TO_CART("add_to_cart"),
    COMMENT("comment"),
    SAVE_COMMENT("save_comment"),
    BANNER("banner"),
    REWARD_BANNER("reward_banner"),
    CLOSE_REWARD_BANNER("close_reward_banner"),
    VIEW_ORDER("view_order"),
    OK("ok"),
    CANCEL("cancel"),
    ITEM_REMOVE("item_remove"),
    ORDER_UPDATE("order_update"),
    CLOSE("close"),
    REFERRAL_RESTAURANT_INVITE("referral_restaurant_invite");

    /**
     * Because of this override, "$PICKUP" yields "pickup". valueOf still needs the constant name,
     * so valueOf("pickup") throws instead of finding PICKUP.
     */
    override fun toString(): String {
        return value
    }
}
