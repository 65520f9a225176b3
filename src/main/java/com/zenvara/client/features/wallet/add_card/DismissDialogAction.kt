/*
 * A single shared action that closes whichever dialog calls it.
 */
package com.zenvara.client.features.wallet.add_card

import com.zenvara.client.features.dialog.GenericDialog

internal object DismissDialogAction : (GenericDialog, GenericDialog.Button) -> Unit {
    override fun invoke(dialog: GenericDialog, button: GenericDialog.Button) {
        // The pressed button is ignored, so every button dismisses.
        dialog.dismiss()
    }
}
