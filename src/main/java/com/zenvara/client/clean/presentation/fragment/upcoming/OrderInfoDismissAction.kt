/*
 * GenericDialog button callback that only dismisses the dialog, whichever button was pressed; as
 * an object it is one stateless shared instance.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.dialog.GenericDialog.Button

private object OrderInfoDismissAction : (GenericDialog, Button) -> Unit {
    override fun invoke(
        dialog: GenericDialog,
        button: Button,
    ) = dialog.dismiss()
}
