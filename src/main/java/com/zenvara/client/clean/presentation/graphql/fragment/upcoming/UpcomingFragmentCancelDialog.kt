/*
 * Button handler for the cancel-order dialog: every button closes the dialog, and only the
 * negative button acts, by showing the status-changed error or asking the history view model to
 * cancel the order by id.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.content.DialogInterface
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal class UpcomingFragmentCancelDialog(
    private val order: HistoryOrder,
    private val fragment: UpcomingFragment,
) : (GenericDialog, Int) -> Unit {

    override fun invoke(
        dialog: GenericDialog,
        which: Int,
    ) {
        dialog.dismiss()
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                // Cancellability is read from the order captured when this handler was built.
                if (order.status.isCancellable!!.not()) {
                    dialog.dismiss()
                    fragment.showStatusChangedErrorDialog()
                } else {
                    fragment.historyOrderVM.cancelOrder(order.id)
                }
            }
        }
    }
}
