/*
 * Singleton MapMarker for MarkerType.DEFAULT that lists no category labels and reuses the
 * restaurant pin drawables for its four icon states.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object DefaultMarker : MapMarker {
    override val type: MarkerType = MarkerType.DEFAULT
    /**
     * The list is empty, so no label string is tied to this marker.
     */
    override val categories: List<String> = listOf()
    override val defaultIcon = DrawableResources.pin_restaurant_default
    override val defaultClosedIcon = DrawableResources.pin_restaurant_default_closed
    override val selectedIcon = DrawableResources.pin_restaurant_selected
    override val selectedClosedIcon = DrawableResources.pin_restaurant_selected_closed
}
