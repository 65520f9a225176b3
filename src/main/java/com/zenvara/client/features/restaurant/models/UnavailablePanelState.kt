/*
 * Holds two texts for a panel; the default empty strings leave it hidden.
 */
package com.zenvara.client.features.restaurant.models

data class UnavailablePanelState(
    val from: String = "",
    val description: String = "",
) {
    /**
     * Only from decides visibility, so a description without from never shows the panel.
     */
    fun doShow() = from.isNotEmpty()
}
