/*
 * A callable that finishes the CheckoutFragment's hosting activity.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Finishes the hosting activity.
 */
internal class FinishActivityAction(
    private val fragment: CheckoutFragment,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws when the fragment is detached.
        fragment.requireActivity().finish()
    }
}
