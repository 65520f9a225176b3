/*
 * Declares two callbacks, one for adding a payment and one for changing it.
 */
package com.zenvara.client.features.checkout.ui

interface PaymentListener {
    fun onAddPaymentClick()
    fun onChangePaymentClick()
}
