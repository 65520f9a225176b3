/*
 * Forwards each expiry-year text change directly to the view model.
 */
package com.zenvara.client.features.wallet.add_card

internal class CardYearChangeHandler(private val viewModel: PaymentAddCardVM) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.onCardYearChange(value)
}
