/*
 * Dialog handler that always dismisses the dialog and, only when the negative button was pressed,
 * hands control to the fragment's onPaymentClicked.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.content.DialogInterface
import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal class PaymentClickedListener(
    private val fragment: CheckoutFragment
) : Function2<GenericDialog, Int, Unit> {

    override fun invoke(dialog: GenericDialog, index: Int) {
        dialog.dismiss()
        if (index == DialogInterface.BUTTON_NEGATIVE) {
            fragment.onPaymentClicked()
        }
    }
}
