/*
 * A no-argument callback that runs the fragment's back handling with doSave set to false.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

internal class DishDetailsErrorBackAction(private val fragment: DishDetailsFragment) : () -> Unit {

    override fun invoke() {
        fragment.onBackPressed(doSave = false)
    }
}
