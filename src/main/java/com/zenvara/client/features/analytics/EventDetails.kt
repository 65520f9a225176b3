/*
 * Keys for analytics event detail fields, each mapped to its snake_case string. Unlike the other
 * analytics enums here, it does not implement AnalyticsObserver, but toString still returns the
 * tag.
 */
package com.zenvara.client.features.analytics

enum class EventDetails(val value: String) {
    INFO_TIP_TITLE("info_tip_title"),
    TIPS("tips"),
    TAPPED("tapped"),
    RESTAURANT_NAME("restaurant_name"),
    IS_POPULAR("is_popular"),
    MENU_CATEGORY("menu_category"),
    ITEM_NAME("item_name"),
    FEED_STATE("feed_state"),
    TIME("time"),
    DISTINCT_ID("distinct_id"),
    MEAL_PROGRAM("meal_program"),
    PROMO("promo"),
    BANNER_TYPE("banner_type"),
    ORDER_STATUS("order_status"),
    PARENT_SCREEN("parent_screen"),
    APP_REMINDER_CASE("app_reminder_case");

    override fun toString(): String {
        return value
    }
}
