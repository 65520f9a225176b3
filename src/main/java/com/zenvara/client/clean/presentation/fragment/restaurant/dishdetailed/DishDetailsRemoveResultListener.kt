/*
 * Reacts to a boolean result only while the fragment still has an activity. True runs back
 * handling with doSave true; false pops back to the menu destination and keeps it on the stack.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.navigation.fragment.findNavController

import com.zenvara.client.ResourceIds

internal class DishDetailsRemoveResultListener(private val fragment: DishDetailsFragment) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (fragment.activity == null) return
        if (result) {
            fragment.onBackPressed(doSave = true)
        } else {
            fragment.findNavController().popBackStack(ResourceIds.menu, false)
        }
    }
}
