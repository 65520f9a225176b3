/*
 * Callbacks for the three taps the add-payment screen can report.
 */
package com.zenvara.client.features.wallet.add_card

interface OnAddPaymentClickListener {
    fun onPayPalClick()
    fun onBackClick()
    fun onAddCardClick()
}
