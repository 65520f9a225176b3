/*
 * Invoking it builds a GenericDialog from the badge's title and description, with the platform OK
 * string as its button text, and shows it on the fragment's child fragment manager.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import com.zenvara.client.core.models.restaurant.RestaurantBadge
import com.zenvara.client.features.dialog.GenericDialog

private class BadgeDialogAction(
    private val badge: RestaurantBadge,
    private val fragment: MenuFragment
) : () -> Unit {

    override fun invoke() {
        GenericDialog
            .newInstance(
                badge.title,
                badge.description,
                null,
                null,
                fragment.getString(android.R.string.ok),
                true
            )
            .withOnKeyListener { dialog, button ->
                if (button == GenericDialog.Button.RIGHT) {
                    dialog.dismiss()
                }
            }
            .show(fragment.childFragmentManager, null)
    }
}
