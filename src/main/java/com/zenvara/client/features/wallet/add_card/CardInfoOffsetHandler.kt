package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class CardInfoOffsetHandler(
    private val cardInfoBlockVisible: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Visible is true only when the block's x position in the root is non-zero.
        cardInfoBlockVisible.value = coordinates.positionInRoot().x != 0f
    }
}
