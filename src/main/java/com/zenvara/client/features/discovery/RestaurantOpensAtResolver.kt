/*
 * Fills each restaurant's opensAt label from its addressAvailTime string, using localized text
 * from ResStorage. resolve takes one clock reading for the whole list. It then maps each
 * restaurant to a copy whose label depends on whether it is paused and when it becomes available.
 * List order and size are kept, and restaurants without a time pass through unchanged.
 */
package com.zenvara.client.features.discovery

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import org.threeten.bp.ZonedDateTime

class RestaurantOpensAtResolver(
    private val resStorage: ResStorage
) {

    fun resolve(restaurants: List<RestaurantItem>): List<RestaurantItem> {
        if (restaurants.isEmpty()) {
            return restaurants
        }

        // Current time in the zone of the first restaurant's availability time; with none at all,
        // every restaurant comes back unchanged below.
        val firstAvailTime = restaurants.firstNotNullOfOrNull { it.addressAvailTime } ?: return restaurants
        // ZonedDateTime.parse throws on an unreadable string, both here and in the map below, and
        // the exception propagates out of resolve.
        val timeNow = ZonedDateTime.now(
            ZonedDateTime.parse(firstAvailTime).zone
        )

        return restaurants.map { restaurant ->
            val availTime = restaurant.addressAvailTime
                ?.let(ZonedDateTime::parse)
                ?: return@map restaurant

            // The paused check comes first, so a paused restaurant with a future time gets the
            // available-later label even when that time falls today or tomorrow. Other cases reach
            // the day checks, and only the else branch also shows the date.
            when {
                timeNow.isBefore(availTime) && restaurant.isPaused -> restaurant.copy(
                    opensAt = resStorage.getString(StringResources2.available_later)
                )

                availTime.isTodayAt(timeNow) -> restaurant.copy(
                    opensAt = resStorage.getString(
                        StringResources2.available_from,
                        availTime.formatTime()
                    )
                )

                availTime.isTomorrowAt(timeNow) -> restaurant.copy(
                    opensAt = resStorage.getString(
                        StringResources2.available_from_n_tomorrow,
                        availTime.formatTime()
                    )
                )

                else -> restaurant.copy(
                    opensAt = resStorage.getString(
                        StringResources2.available_from_n,
                        availTime.formatTime(),
                        availTime.formatDate()
                    )
                )
            }
        }
    }
}
