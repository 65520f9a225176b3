/*
 * Forwards each CVV text change directly to the view model.
 */
package com.zenvara.client.features.wallet.add_card

internal class CardCvvChangeHandler(private val viewModel: PaymentAddCardVM) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.onCardCVVChange(value)
}
