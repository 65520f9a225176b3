/*
 * Dialog handler for a missing payment method. Every press dismisses the dialog, and only the
 * negative button goes on to open the payment screen through PaymentActivity.start.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.content.DialogInterface
import com.zenvara.client.PaymentActivity
import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal class HandleMissingPaymentListener(
    private val fragment: CheckoutFragment
) : Function2<GenericDialog, Int, Unit> {

    override fun invoke(dialog: GenericDialog, index: Int) {
        dialog.dismiss()
        if (index == DialogInterface.BUTTON_NEGATIVE) {
            PaymentActivity.start(fragment.requireContext())
        }
    }
}
