/*
 * Singleton MapMarker for sweets shops that pairs MarkerType.CUPCAKE with dessert-style category
 * labels and the four cupcake pin drawables.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object CupcakeMarker : MapMarker {
    override val type = MarkerType.CUPCAKE
    /**
     * Several entries share a source line here, but each quoted string is still a separate list
     * element.
     */
    override val categories = listOf(
        "Ice Cream & Frozen Yogurt",
        "Gelato", "Macarons", "Shaved Ice",
        "Creperies", "Desserts", "Donuts",
        "Waffles"
    )
    override val defaultIcon = DrawableResources.pin_cupcake_default
    override val defaultClosedIcon = DrawableResources.pin_cupcake_default_closed
    override val selectedIcon = DrawableResources.pin_cupcake_selected
    override val selectedClosedIcon = DrawableResources.pin_cupcake_selected_closed
}
