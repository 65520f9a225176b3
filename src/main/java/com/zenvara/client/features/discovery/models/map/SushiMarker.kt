/*
 * Singleton MapMarker that pairs MarkerType.SUSHI with two category labels and the four sushi pin
 * drawables.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object SushiMarker : MapMarker {
    override val type = MarkerType.SUSHI
    /**
     * The first label is one string that joins two categories with a comma.
     */
    override val categories = listOf(
        "Sushi Bars, Japanese",
        "Sushi"
    )
    override val defaultIcon = DrawableResources.pin_sushi_default
    override val defaultClosedIcon = DrawableResources.pin_sushi_default_closed
    override val selectedIcon = DrawableResources.pin_sushi_selected
    override val selectedClosedIcon = DrawableResources.pin_sushi_selected_closed
}
