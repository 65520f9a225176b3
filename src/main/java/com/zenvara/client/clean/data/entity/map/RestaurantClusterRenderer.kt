/*
 * Draws restaurant markers and clusters for the cluster manager. Icons are chosen from
 * availability and the current selection, and a floating title overlay is kept in step with which
 * item markers are visible. Map markers are tagged once rendered, and later icon swaps from the
 * selection setters or the update callbacks touch only tagged markers. Cluster icons are drawn at
 * runtime by writing the item count onto a drawable bitmap.
 */
package com.zenvara.client.clean.data.entity.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.zenvara.client.R
import com.zenvara.client.core.ext.bitmapDescriptorFromDrawable
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.floatingmarkertitlesoverlay.FloatingMarkerTitlesOverlay
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import org.threeten.bp.ZonedDateTime
import androidx.core.content.res.ResourcesCompat

class RestaurantClusterRenderer(
        private val context: Context,
        private val map: GoogleMap,
        private val clusterManager: ClusterManager<RestaurantMarker>,
        private val floatingMarkerTitlesOverlay: FloatingMarkerTitlesOverlay
) : DefaultClusterRenderer<RestaurantMarker>(context, map, clusterManager) {

    /**
     * Because this is a constant true, shouldRenderAsCluster returns false for every cluster, so
     * items are always drawn one by one.
     */
    private val disableCluster = true

    private val r = context.resources
    private val clusterTextYOffset = 2.dpToPx()
    private val clusterTextSelectedYOffset = 4.dpToPx()

    /**
     * Assigning a value refreshes the icon of every rendered cluster at the current zoom.
     */
    var selectedCluster: Cluster<RestaurantMarker>? = null
            set(value) {
                field = value
                selectCluster()
            }

    /**
     * The setter passes the old value before storing the new one, so the previously selected
     * marker can get its unselected icon back.
     */
    var selectedMarker: RestaurantMarker? = null
            set(value) {
                selectMarker(field, value)
                field = value
            }

    override fun shouldRenderAsCluster(cluster: Cluster<RestaurantMarker>): Boolean {
        return !disableCluster && cluster.size > 1
    }

    private fun getIconDescriptor(cluster: Cluster<RestaurantMarker>): BitmapDescriptor {
        // A restaurant counts as available when its addressAvailTime is set and parses to a time
        // not after now, and it is not paused. An unparsable string makes ZonedDateTime.parse
        // throw.
        val availableMarkerExists = cluster.items.any {
            val restaurant = it.restaurant
            !restaurant.addressAvailTime.isNullOrEmpty() &&
                    !ZonedDateTime.parse(restaurant.addressAvailTime).isAfter(
                            ZonedDateTime.now()) &&
                    !restaurant.isPaused
        }
        val isClusterSelected = cluster == selectedCluster || cluster.items.any {
            it.snippet == (selectedMarker?.snippet)
        }
        val iconResId = when {
            availableMarkerExists && isClusterSelected -> R.drawable.ic_cluster_selected
            availableMarkerExists && !isClusterSelected -> R.drawable.ic_cluster
            !availableMarkerExists && isClusterSelected -> R.drawable.ic_cluster_unavailable_selected
            else -> R.drawable.ic_cluster_unavailable
        }

        return BitmapDescriptorFactory.fromBitmap(writeSizeOnBitmap(
            iconResId,
                getSizePresentation(cluster.size),
                isClusterSelected
        ))
    }

    /**
     * Examples: 7 gives "7", 47 gives "40+", 99 gives "90+", and 250 gives "100+".
     */
    private fun getSizePresentation(size: Int): String {
        return if (size < 10) {
            size.toString()
        } else {
            // less than 100
            if (size < 100) {
                val trimmedSize = size / 10
                "${trimmedSize}0+"
            } else {
                "100+"
            }
        }
    }

    private fun selectCluster() {
        val allClusters = clusterManager.algorithm.getClusters(map.cameraPosition.zoom)
        allClusters.forEach { cluster ->
            getMarker(cluster)?.also { marker ->
                if (null != marker.tag) {
                    marker.setIcon(getIconDescriptor(cluster))
                }
            }
        }
    }

    private fun selectMarker(oldSelectedMarker: RestaurantMarker?,
                             newSelectedMarker: RestaurantMarker?) {
        oldSelectedMarker?.let { marker ->
            getMarker(marker)?.also { mapMarker ->
                if (mapMarker.tag != null && mapMarker.isVisible) {
                    mapMarker.setIcon(r.bitmapDescriptorFromDrawable(marker.getIconResId(false)))
                }
            }
        }
        newSelectedMarker?.let { marker ->
            getMarker(marker)?.also { mapMarker ->
                if (mapMarker.tag != null && mapMarker.isVisible) {
                    mapMarker.setIcon(r.bitmapDescriptorFromDrawable(marker.getIconResId(true)))
                }
            }
        }
    }

    private fun writeSizeOnBitmap(drawableResId: Int, text: String, isSelected: Boolean): Bitmap {

        val bitmap = BitmapFactory.decodeResource(r, drawableResId)

        // Bitmaps decoded from resources cannot be drawn on, so a mutable copy is made and the
        // decoded one is recycled.
        val mutableResourcesBitmap = bitmap.copy(bitmap.config, true)
        bitmap.recycle()

        // new antialised Paint
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        // Texts of three or more characters, such as "40+" or "100+", use 24 when selected and 12
        // otherwise. One or two digits use 26 or 15. The value is multiplied by display density on
        // the next line.
        val textSize = when {
            text.length > 2 -> if (isSelected) 24 else 12
            text.length > 3 -> if (isSelected) 8 else 4
            else -> if (isSelected) 26 else 15
        }
        paint.textSize = textSize.toFloat() * r.displayMetrics.density
        paint.typeface = ResourcesCompat.getFont(context, R.font.bold)

        val canvas = Canvas(mutableResourcesBitmap)
        val canvasBounds = Rect()
        canvas.getClipBounds(canvasBounds)
        val cHeight = canvasBounds.height()
        val cWidth = canvasBounds.width()

        paint.textAlign = Paint.Align.LEFT
        val clusterTextBounds = Rect()
        paint.getTextBounds(text, 0, text.length, clusterTextBounds)
        // Centers the text bounds. For a canvas 100 px wide and text bounds 20 wide with left 1, x
        // = 50 - 10 - 1 = 39. y puts the text's vertical middle at the canvas middle, and the text
        // is then raised by 2 dp, or 4 dp when selected.
        val x = cWidth / 2f - clusterTextBounds.width() / 2f - clusterTextBounds.left
        val y = cHeight / 2f + clusterTextBounds.height() / 2f - clusterTextBounds.bottom
        canvas.drawText(text, x, y - when(isSelected){true -> clusterTextSelectedYOffset else -> clusterTextYOffset}, paint)
        return mutableResourcesBitmap
    }

    override fun onBeforeClusterRendered(cluster: Cluster<RestaurantMarker>, markerOptions: MarkerOptions) {
        markerOptions.icon(getIconDescriptor(cluster))
    }

    override fun onClusterRendered(cluster: Cluster<RestaurantMarker>, marker: Marker) {
        // The tag marks a marker as rendered, and the icon update paths check for it.
        if (null == marker.tag) {
            marker.tag = "flag"
        }
    }

    override fun onClusterUpdated(cluster: Cluster<RestaurantMarker>, marker: Marker) {
        if (null != marker.tag && marker.isVisible) {
            marker.setIcon(getIconDescriptor(cluster))
        }
    }

    override fun onBeforeClusterItemRendered(item: RestaurantMarker, markerOptions: MarkerOptions) {
        // An item is drawn selected when its snippet equals the selected marker's snippet.
        markerOptions.icon(r.bitmapDescriptorFromDrawable(item.getIconResId(item.snippet == selectedMarker?.snippet)))
    }

    override fun onClusterItemRendered(item: RestaurantMarker, marker: Marker) {
        if (null == marker.tag) {
            marker.tag = "flag"
        }
        // Visible items get their title added to the floating overlay, and hidden ones have it
        // removed, keyed by item id.
        if (marker.isVisible) {
            floatingMarkerTitlesOverlay.addMarker(item.id, item.markerInfo)
        } else {
            floatingMarkerTitlesOverlay.removeMarker(item.id)
        }
    }

    override fun onClusterItemUpdated(item: RestaurantMarker, marker: Marker) {
        // Besides keeping the overlay in step, this re-applies the item icon so it matches whether
        // the item's snippet equals the selected marker's snippet.
        if (null != marker.tag && marker.isVisible) {
            floatingMarkerTitlesOverlay.addMarker(item.id, item.markerInfo)
            marker.setIcon(r.bitmapDescriptorFromDrawable(item.getIconResId(item.snippet == selectedMarker?.snippet)))
        } else {
            floatingMarkerTitlesOverlay.removeMarker(item.id)
        }
    }
}
