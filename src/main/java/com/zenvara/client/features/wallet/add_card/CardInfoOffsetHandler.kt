package com.zenvara.client.features.wallet.add_card

import androidx.compose.runtime.MutableState

import d0.f_2

internal class CardInfoOffsetHandler(
    private val cardInfoBlockVisible: MutableState<Boolean>
) : (f_2) -> Unit {

    override fun invoke(coordinates: f_2) {
        // Visible is true only when f_2.o of x is non-zero.
        cardInfoBlockVisible.value = f_2.o(coordinates.x()) != 0f
    }
}
