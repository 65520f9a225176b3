/*
 * Click handler for a GenericDialog that dismisses it whichever button was pressed.
 */
package com.zenvara.client.features.checkout

import com.zenvara.client.features.dialog.GenericDialog

internal val CheckoutFragmentDisabledNoteDialog = { dialog: GenericDialog, _: GenericDialog.Button ->
    dialog.dismiss()
}
