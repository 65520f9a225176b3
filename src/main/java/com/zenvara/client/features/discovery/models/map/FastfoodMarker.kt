/*
 * Singleton MapMarker for quick-service food that pairs MarkerType.FASTFOOD with its category
 * labels and the four fast-food pin drawables.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object FastfoodMarker : MapMarker {
    override val type = MarkerType.FASTFOOD
    /**
     * The list has eight entries, but "Chicken Shop" appears twice, so it holds seven distinct
     * labels.
     */
    override val categories = listOf(
        "Falafel",
        "Wings",
        "Burgers",
        "Fast Food",
        "Chicken Shop",
        "Food Truck",
        "Chicken Wings",
        "Chicken Shop"
    )
    override val defaultIcon = DrawableResources.pin_fastfood_default
    override val defaultClosedIcon = DrawableResources.pin_fastfood_default_closed
    override val selectedIcon = DrawableResources.pin_fastfood_selected
    override val selectedClosedIcon = DrawableResources.pin_fastfood_selected_closed
}
