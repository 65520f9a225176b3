/*
 * Wraps PaymentAddCardVM.onCardMonthChange as a (String) -> Unit callback, passing each month
 * string on unchanged.
 */
package com.zenvara.client.features.wallet.add_card

class CardMonthChange(
    private val paymentAddCardVM: PaymentAddCardVM
): (String) -> Unit {

    override operator fun invoke(cardMonth: String) {
        paymentAddCardVM.onCardMonthChange(cardMonth)
    }
}
