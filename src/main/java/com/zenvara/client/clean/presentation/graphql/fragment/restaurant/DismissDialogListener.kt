/*
 * Stateless dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal object DismissDialogListener : Function2<GenericDialog, Int, Unit> {

    override fun invoke(dialog: GenericDialog, index: Int) {
        dialog.dismiss()
    }
}
