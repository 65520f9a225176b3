/*
 * Wraps a restaurant for map display and picks one of four drawable icons from its selection and
 * open or closed state. It also exposes the position, title and a snippet that holds the id.
 */
package com.zenvara.client.core.models.map

import androidx.annotation.DrawableRes
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.ZonedDateTime

data class RestaurantMarker(
    val restaurant: RestaurantItem,
    @DrawableRes val defaultIcon: Int,
    @DrawableRes val defaultClosedIcon: Int,
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val selectedClosedIcon: Int,
) {
    val id = restaurant.id

    /**
     * Closed state wins over selection: an availability time an hour from now with isSelected true
     * gives selectedClosedIcon. The empty check runs first, so a blank value never reaches parse,
     * and a non-empty value that parse cannot read throws.
     */
    @DrawableRes
    fun getIconResId(isSelected: Boolean = false): Int {
        // Closed when there is no availability time, it is still ahead, or the restaurant is paused
        val isClosed = (restaurant.addressAvailTime.isNullOrEmpty() ||
                ZonedDateTime.parse(restaurant.addressAvailTime)
                    .isAfter(ZonedDateTime.now()) || restaurant.isPaused)

        return when {
            isClosed && isSelected -> selectedClosedIcon
            isClosed && !isSelected -> defaultClosedIcon
            isSelected -> selectedIcon
            else -> defaultIcon
        }
    }

    /**
     * Throws if the restaurant has no coordinates.
     */
    fun getPosition(): LatLng = restaurant.coordinates!!

    fun getTitle(): String = restaurant.title

    fun getSnippet(): String = id.toString()
}
