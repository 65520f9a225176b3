/*
 * Stateless button handler for the order info dialog that closes the dialog whichever button was
 * pressed.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import com.zenvara.client.clean.presentation.dialog.GenericDialog

internal object UpcomingFragmentOrderInfoDismiss : Function2<GenericDialog, Int, Unit> {

    override fun invoke(dialog: GenericDialog, which: Int) {
        dialog.dismiss()
    }
}
