/*
 * Singleton MapMarker that pairs MarkerType.SANDWICH with the longest label list in this package,
 * thirteen strings, and the four sandwich pin drawables.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object SandwichMarker : MapMarker {
    override val type = MarkerType.SANDWICH
    /**
     * The list mixes single labels with comma-joined pairs such as "Salads, Sandwiches" and
     * "Grocery, Delis".
     */
    override val categories = listOf(
        "Salads, Sandwiches",
        "Grocery, Delis",
        "Hot Dogs",
        "Tapas",
        "Wraps",
        "Panini",
        "Sandwiches",
        "Bagels",
        "Chicken Shop, Sandwiches",
        "Delis",
        "Bakery & Deli",
        "Gyro",
        "Delis & Buffet"
    )
    override val defaultIcon = DrawableResources.pin_sandwich_default
    override val defaultClosedIcon = DrawableResources.pin_sandwich_default_closed
    override val selectedIcon = DrawableResources.pin_sandwich_selected
    override val selectedClosedIcon = DrawableResources.pin_sandwich_selected_closed
}
