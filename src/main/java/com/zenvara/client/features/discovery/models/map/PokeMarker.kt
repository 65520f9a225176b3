/*
 * Singleton MapMarker that pairs MarkerType.POKE with bowl-style category labels and the four poke
 * pin drawables.
 */
package com.zenvara.client.features.discovery.models.map

import com.zenvara.client.DrawableResources

object PokeMarker : MapMarker {
    override val type = MarkerType.POKE
    /**
     * Three entries are comma-joined combinations starting with Poke, kept alongside the plain
     * "Poke" label.
     */
    override val categories = listOf(
        "Healthy Bowls",
        "Poke, Sushi Bar",
        "Poke, Hawaiian, Ice Cream & Frozen Yogurt",
        "Poke, Hawaiian, Desserts",
        "Poke"
    )
    override val defaultIcon = DrawableResources.pin_poke_default
    override val defaultClosedIcon = DrawableResources.pin_poke_default_closed
    override val selectedIcon = DrawableResources.pin_poke_selected
    override val selectedClosedIcon = DrawableResources.pin_poke_selected_closed
}
