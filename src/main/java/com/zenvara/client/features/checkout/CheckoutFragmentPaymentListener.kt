/*
 * Handles payment clicks on checkout: adding a payment requires authorization, with guests sent to
 * handleMissingRegistration instead, while changing payment is handed straight to the fragment's
 * changePayment.
 */
package com.zenvara.client.features.checkout

import androidx.navigation.fragment.findNavController
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.features.checkout.ui.PaymentListener

class CheckoutFragmentPaymentListener(
    private val checkoutFragment: CheckoutFragment
) : PaymentListener {

    override fun onAddPaymentClick() {
        if (checkoutFragment.checkoutVM.isAuthorized()) {
            checkoutFragment.findNavController().navigateSafely(
                CheckoutFragmentDirections.navActionCheckoutToPayment()
            )
        } else {
            checkoutFragment.handleMissingRegistration()
        }
    }

    override fun onChangePaymentClick() {
        checkoutFragment.changePayment()
    }
}
