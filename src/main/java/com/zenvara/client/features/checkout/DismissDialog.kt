/*
 * Stateless dialog callback that closes the dialog whichever button was pressed.
 */
package com.zenvara.client.features.checkout

import com.zenvara.client.features.dialog.GenericDialog

private object DismissDialog : (GenericDialog, GenericDialog.Button) -> Unit {
    override fun invoke(gd: GenericDialog, button: GenericDialog.Button) = gd.dismiss()
}
