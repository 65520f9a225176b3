/*
 * Dialog button handler that ignores which button was pressed and always dismisses the dialog,
 * clears the order, then finishes the hosting activity.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal class ClearOrderAndFinishListener(
    private val fragment: CheckoutFragment
) : Function2<GenericDialog, Int, Unit> {

    override fun invoke(dialog: GenericDialog, index: Int) {
        dialog.dismiss()
        fragment.orderVM.clearOrder()
        fragment.requireActivity().finish()
    }
}
