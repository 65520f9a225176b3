package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.presentation.graphql.viewmodel.NoteFooterState

/**
 * Passes the allergies to the adapter when they are enabled, otherwise an empty list.
 */
internal class NoteFooterStateHandler(
    private val fragment: CheckoutFragment,
) : (NoteFooterState) -> Unit {
    override fun invoke(it: NoteFooterState) {
        // Disabled allergies and every other footer state both empty the instructions, so earlier
        // allergies never stay in the adapter.
        when (it) {
            is NoteFooterState.Allergies ->
                fragment.adapter.specialInstructions =
                    if (it.isEnabled) it.allergies else emptyList()

            else -> fragment.adapter.specialInstructions = emptyList()
        }
    }
}
