/*
 * Dialog button callback that closes the dialog whichever button was pressed, ignoring its index.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal class SetupRecyclerDisabledNoteListener : (GenericDialog, Int) -> Unit {
    override fun invoke(dialog: GenericDialog, which: Int) {
        dialog.dismiss()
    }
}
