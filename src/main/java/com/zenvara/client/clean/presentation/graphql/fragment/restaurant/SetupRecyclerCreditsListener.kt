/*
 * Handles a checkout dialog's button press, opening the FAQ dialog in the fragment's child
 * fragment manager only for the positive button.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.content.DialogInterface
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog

internal class SetupRecyclerCreditsListener(private val fragment: CheckoutFragment) : (GenericDialog, Int) -> Unit {
    override fun invoke(dialog: GenericDialog, button: Int) {
        if (button == DialogInterface.BUTTON_POSITIVE) FaqDialog.start(fragment.childFragmentManager)
        // Runs for every button, so any press closes the dialog.
        dialog.dismiss()
    }
}
