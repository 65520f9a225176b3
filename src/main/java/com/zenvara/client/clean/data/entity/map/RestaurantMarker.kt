package com.zenvara.client.clean.data.entity.map

import callbacks.CancelOrderCallbacks
import com.zenvara.client.R
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import org.threeten.bp.ZonedDateTime

data class RestaurantMarker(
    val restaurant: RestaurantItem,
    val markerInfo: CancelOrderCallbacks
) : ClusterItem {

    val id = restaurant.id

    /**
     * Throws NullPointerException when coordinates is null, so only restaurants with coordinates
     * can be clustered.
     */
    override fun getPosition(): LatLng = restaurant.coordinates!!

    // android-maps-utils 3 asks every ClusterItem for a z-index; null keeps the default order.
    override fun getZIndex(): Float? = null

    override fun getTitle(): String? = restaurant.title

    override fun getSnippet(): String = id.toString()

    /**
     * Throws if addressAvailTime is non-empty but not a parseable ZonedDateTime. isSelected
     * defaults to false, which gives the unselected icons.
     */
    fun getIconResId(isSelected: Boolean = false): Int {
        // Unavailable when there is no availability time, that time is still ahead of now, or the restaurant is paused
        val isClosed = restaurant.addressAvailTime.isNullOrEmpty() ||
            ZonedDateTime.parse(restaurant.addressAvailTime).isAfter(ZonedDateTime.now()) ||
            restaurant.isPaused
        // The four branches cover every combination of closed and selected.
        return when {
            isClosed && isSelected -> R.drawable.ic_drop_unavailable_selected
            isClosed && !isSelected -> R.drawable.ic_drop_unavailable
            !isClosed && isSelected -> R.drawable.ic_drop_selected
            else -> R.drawable.ic_drop
        }
    }

}
