/*
 * Resets the footer and scrolls the checkout list back by adapter.utensilsQuantity pixels, then
 * closes the dialog. A quantity of 3, for example, scrolls up 3 pixels. The clicked button index
 * is ignored.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.presentation.dialog.GenericDialog

class ModifiersUnavailableDialogAction(private val fragment: CheckoutFragment) : (GenericDialog, Int) -> Unit {
    override fun invoke(dialog: GenericDialog, which: Int) {
        with(fragment) {
            with(binding) {
                footer.reset()
                rvCheckout.scrollBy(0, -adapter.utensilsQuantity)
            }
        }
        dialog.dismiss()
    }

}
