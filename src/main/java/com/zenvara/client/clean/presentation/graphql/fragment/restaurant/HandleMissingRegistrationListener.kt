/*
 * Dialog handler for a missing registration. It always dismisses the dialog, and only the negative
 * button navigates from checkout to the splash destination.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.zenvara.client.clean.presentation.dialog.GenericDialog
// Aliased so the app's extension is called instead of NavController's own navigate()
import com.zenvara.client.core.ext.navigateSafely

internal class HandleMissingRegistrationListener(
    private val fragment: CheckoutFragment
) : Function2<GenericDialog, Int, Unit> {

    override fun invoke(dialog: GenericDialog, index: Int) {
        dialog.dismiss()
        if (index == DialogInterface.BUTTON_NEGATIVE) {
            // The generated checkout-to-splash direction goes through navigateSafely rather than a
            // raw action id, so the destination is checked against the navigation graph.
            fragment.findNavController().navigateSafely(CheckoutFragmentDirections.navActionCheckoutToSplash())
        }
    }
}
