/*
 * Singleton MapMarker for cafes that ties MarkerType.CAFE to its category labels and to four pin
 * drawables covering selected or unselected, open or closed.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object CafeMarker : MapMarker {
    override val type = MarkerType.CAFE
    /**
     * Each entry is a whole string, and the first holds three labels joined by commas.
     */
    override val categories = listOf(
        "Coffee & Tea, Sandwiches, Desserts",
        "Cafe",
        "Bakery",
        "Coffee Shop",
        "Bakeries",
        "Breakfast & Brunch",
        "Coffee & Tea"
    )
    override val defaultIcon = DrawableResources.pin_cafe_default
    override val defaultClosedIcon = DrawableResources.pin_cafe_default_closed
    override val selectedIcon = DrawableResources.pin_cafe_selected
    override val selectedClosedIcon = DrawableResources.pin_cafe_selected_closed
}
