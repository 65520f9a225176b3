/*
 * Singleton MapMarker for juice and smoothie places that pairs MarkerType.JUICE with its category
 * labels and the four juice pin drawables.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object JuiceMarker : MapMarker {
    override val type = MarkerType.JUICE
    /**
     * It includes the combined string "Juice Bar, Coffee Shop" as well as the separate "Juice Bar"
     * entry.
     */
    override val categories = listOf(
        "Juice Bar",
        "Juice Bars & Smoothies",
        "Acai Bowl",
        "Juice Bar, Coffee Shop",
        "Bubble Tea",
        "Acai Bowls"
    )
    override val defaultIcon = DrawableResources.pin_juice_default
    override val defaultClosedIcon = DrawableResources.pin_juice_default_closed
    override val selectedIcon = DrawableResources.pin_juice_selected
    override val selectedClosedIcon = DrawableResources.pin_juice_selected_closed
}
