/*
 * Singleton handler for the modifiers dialog that dismisses it, whichever button fired.
 */
package com.zenvara.client.features.checkout

import com.zenvara.client.features.dialog.GenericDialog

private object DismissModifiersDialog : (GenericDialog, GenericDialog.Button) -> Unit {
    override fun invoke(gd: GenericDialog, button: GenericDialog.Button) = gd.dismiss()
}
