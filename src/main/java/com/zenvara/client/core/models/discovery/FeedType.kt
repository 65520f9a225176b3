/*
 * Names the kinds of section a discovery feed can contain.
 */
package com.zenvara.client.core.models.discovery

enum class FeedType {
	PROMO,
	CITY_BANNERS,
	RECENT,
	ALL_RESTS,
	FOR_YOU
}
