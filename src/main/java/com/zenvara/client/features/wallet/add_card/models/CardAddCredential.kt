/*
 * Raw card details that are exchanged for a card token.
 */
package com.zenvara.client.features.wallet.add_card.models

data class CardAddCredential(
    val cardNumber: String,
    val cardMonth: Int,
    val cardYear: Int,
    val cardCVV: String,
    val cardZip: String,
)
