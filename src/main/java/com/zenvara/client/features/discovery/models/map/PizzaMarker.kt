/*
 * Singleton MapMarker that pairs MarkerType.PIZZA with two category labels and the four pizza pin
 * drawables.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object PizzaMarker : MapMarker {
    override val type = MarkerType.PIZZA
    /**
     * The first label is one string that joins three categories with commas.
     */
    override val categories = listOf(
        "Pizza, Salad, Sandwiches",
        "Pizza"
    )
    override val defaultIcon = DrawableResources.pin_pizza_default
    override val defaultClosedIcon = DrawableResources.pin_pizza_default_closed
    override val selectedIcon = DrawableResources.pin_pizza_selected
    override val selectedClosedIcon = DrawableResources.pin_pizza_selected_closed
}
