/*
 * Singleton MapMarker that pairs MarkerType.SALAD with three category labels and the four salad
 * pin drawables for its open, closed and selected states.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object SaladMarker : MapMarker {
    override val type = MarkerType.SALAD
    override val categories = listOf(
        "Healthy Salads & Bowls",
        "Salad Bar",
        "Salad"
    )
    override val defaultIcon = DrawableResources.pin_salad_default
    override val defaultClosedIcon = DrawableResources.pin_salad_default_closed
    override val selectedIcon = DrawableResources.pin_salad_selected
    override val selectedClosedIcon = DrawableResources.pin_salad_selected_closed
}
