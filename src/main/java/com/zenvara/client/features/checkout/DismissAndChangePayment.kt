/*
 * Dialog button handler that always dismisses the dialog. Only the right button goes on to start
 * the fragment's payment change.
 */
package com.zenvara.client.features.checkout

import com.zenvara.client.features.dialog.GenericDialog

private class DismissAndChangePayment(
    private val fragment: CheckoutFragment
) : (GenericDialog, GenericDialog.Button) -> Unit {
    override fun invoke(gd: GenericDialog, button: GenericDialog.Button) {
        gd.dismiss()

        if (button == GenericDialog.Button.RIGHT) fragment.changePayment()
    }
}
