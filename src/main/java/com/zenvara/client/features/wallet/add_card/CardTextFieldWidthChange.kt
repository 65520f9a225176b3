/*
 * Layout callback that copies a composable's measured width in pixels into shared state each time
 * its coordinates are reported.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class CardTextFieldWidthChange(
    private val cardTextFieldWidth: MutableState<Int>
): (LayoutCoordinates) -> Unit {

    override operator fun invoke(coordinates: LayoutCoordinates) {
        cardTextFieldWidth.value = coordinates.size.width
    }
}
