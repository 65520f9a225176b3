/*
 * A no-argument callback that calls the fragment's back handling with doSave set to false.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

internal class DishDetailsBackAction(private val fragment: DishDetailsFragment) : () -> Unit {

    override fun invoke() {
        fragment.onBackPressed(doSave = false)
    }
}
