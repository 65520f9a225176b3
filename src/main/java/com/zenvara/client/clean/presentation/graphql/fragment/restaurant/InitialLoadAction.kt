package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Reloads the checkout data, ignoring the given tag.
 */
internal class InitialLoadAction(
    private val fragment: CheckoutFragment,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The tag is unused; every tag triggers the same reload.
        fragment.initialLoad()
    }
}
