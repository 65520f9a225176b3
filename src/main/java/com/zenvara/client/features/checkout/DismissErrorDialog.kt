/*
 * Singleton button handler for error dialogs that ignores the button and only dismisses.
 */
package com.zenvara.client.features.checkout

import com.zenvara.client.features.dialog.GenericDialog

private object DismissErrorDialog : (GenericDialog, GenericDialog.Button) -> Unit {
    override fun invoke(gd: GenericDialog, button: GenericDialog.Button) = gd.dismiss()
}
