/*
 * Dialog button callback that dismisses the dialog only for the negative button, so any other
 * button leaves it open.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.content.DialogInterface
import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal class SetupRecyclerServersTipListener : (GenericDialog, Int) -> Unit {
    override fun invoke(dialog: GenericDialog, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss()
        }
    }
}
