/*
 * Acts as a stateless dialog button handler that ignores which button was pressed and only
 * dismisses the dialog.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.presentation.dialog.GenericDialog

object ErrorDialogCloseAction : (GenericDialog, Int) -> Unit {
    override fun invoke(dialog: GenericDialog, which: Int) {
        dialog.dismiss()
    }

}
