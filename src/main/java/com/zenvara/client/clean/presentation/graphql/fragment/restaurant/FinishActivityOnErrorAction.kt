package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Finishes the hosting activity on error.
 */
internal class FinishActivityOnErrorAction(
    private val fragment: CheckoutFragment,
) : () -> Unit {
    override fun invoke() {
        // Like FinishActivityAction, throws IllegalStateException when the fragment is detached.
        fragment.requireActivity().finish()
    }
}
