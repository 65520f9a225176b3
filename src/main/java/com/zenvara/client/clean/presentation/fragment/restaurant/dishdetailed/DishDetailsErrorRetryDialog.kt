/*
 * Dialog button handler that asks the fragment's dishDetailsVM to load the stored product id again
 * with withSkeletons true, then dismisses the dialog.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.features.dialog.GenericDialog

internal class DishDetailsErrorRetryDialog(
    private val fragment: DishDetailsFragment,
    private val productId: Int
) : (GenericDialog, GenericDialog.Button) -> Unit {

    override fun invoke(dialog: GenericDialog, button: GenericDialog.Button) {
        fragment.dishDetailsVM.loadProductById(productId, withSkeletons = true)
        dialog.dismiss()
    }
}
