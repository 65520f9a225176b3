/*
 * Forwards each ZIP text change directly to the view model.
 */
package com.zenvara.client.features.wallet.add_card

internal class CardZipChangeHandler(private val viewModel: PaymentAddCardVM) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.onCardZIPChange(value)
}
