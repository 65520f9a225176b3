/*
 * Names five feed kinds as plain enum constants with no data.
 */
package com.zenvara.client.clean.entity.discovery

enum class FeedType {
    PROMO,
    CITY_BANNERS,
    RECENT,
    ALL_RESTS,
    FOR_YOU
}
