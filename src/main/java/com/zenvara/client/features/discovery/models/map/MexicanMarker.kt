/*
 * Singleton MapMarker that pairs MarkerType.MEXICAN with three category labels and the four
 * Mexican pin drawables for selected or not, open or closed.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object MexicanMarker : MapMarker {
    override val type = MarkerType.MEXICAN
    override val categories = listOf(
        "Tacos",
        "Mexican",
        "Empanadas"
    )
    override val defaultIcon = DrawableResources.pin_mexican_default
    override val defaultClosedIcon = DrawableResources.pin_mexican_default_closed
    override val selectedIcon = DrawableResources.pin_mexican_selected
    override val selectedClosedIcon = DrawableResources.pin_mexican_selected_closed
}
