package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.presentation.dialog.GenericDialog
// Aliased so the extension is not shadowed by View's own scrollBy member
import com.zenvara.client.ext.scrollBy as scrollByExt

class ModifiersUnavailableDialogAction(private val fragment: CheckoutFragment) : (GenericDialog, Int) -> Unit {
    override fun invoke(dialog: GenericDialog, which: Int) {
        with(fragment) {
            with(binding) {
                // The footer is reset and the list moved before the dialog is dismissed.
                footer.reset()
                // Passes the negated utensils quantity as the vertical offset. For example, a
                // quantity of 3 becomes -3.
                rvCheckout.scrollByExt(0, -adapter.utensilsQuantity)
            }
        }
        dialog.dismiss()
    }

}
