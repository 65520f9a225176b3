/*
 * Handles a dialog button press: the dialog is always dismissed, and only the right button goes
 * further, either cancelling the order by id through the fragment's view model or showing the
 * status-changed error when the order's status is not cancellable.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.dialog.GenericDialog.Button

class CancelOrderDialogHandler(
    private val order: HistoryOrder,
    private val fragment: UpcomingFragment,
) : (GenericDialog, GenericDialog.Button) -> Unit {
    override fun invoke(dialog: GenericDialog, button: Button) {
        dialog.dismiss()
        if (button == Button.RIGHT) {
            if (!order.status.isCancellable!!) {
                dialog.dismiss()
                fragment.showStatusChangedErrorDialog()
            } else {
                fragment.historyOrderVM.cancelOrder(order.id)
            }
        }
    }
}
