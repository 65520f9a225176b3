/*
 * Dialog key listener that dismisses the dialog no matter which button was pressed.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import com.zenvara.client.features.dialog.GenericDialog

private object PromoDialogDismissListener : (GenericDialog, GenericDialog.Button) -> Unit {
    override fun invoke(dialog: GenericDialog, button: GenericDialog.Button) {
        dialog.dismiss()
    }
}
