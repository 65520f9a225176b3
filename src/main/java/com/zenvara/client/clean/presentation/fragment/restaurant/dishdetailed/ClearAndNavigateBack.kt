package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.navigation.fragment.findNavController

/**
 * This is an extension function for [DishDetailsFragment].
 * @param doSave - when false, the editable order is cleared before navigating back
 * */
suspend fun DishDetailsFragment.clearAndNavigateBack(
    doSave: Boolean
) {
    // The product cache is cleared whether or not the order is saved.
    dishDetailsVM.clearProductCache()
    if (!doSave) {
        dishDetailsVM.editableOrder.clear()
    }
    findNavController().popBackStack()
}
