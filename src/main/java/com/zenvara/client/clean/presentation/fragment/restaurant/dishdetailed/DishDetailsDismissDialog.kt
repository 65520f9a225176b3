/*
 * A shared button handler that just dismisses the dialog, whichever button was pressed.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.features.dialog.GenericDialog

internal object DishDetailsDismissDialog : (GenericDialog, GenericDialog.Button) -> Unit {

    override fun invoke(dialog: GenericDialog, button: GenericDialog.Button) {
        dialog.dismiss()
    }
}
