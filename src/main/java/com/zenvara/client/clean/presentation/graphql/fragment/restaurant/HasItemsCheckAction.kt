/*
 * Asks the order view model whether the order has items, and pops the checkout screen when it has
 * none.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

internal class HasItemsCheckAction(
    private val fragment: CheckoutFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.orderVM.hasItems(PopIfNoItemsListener(fragment))
    }
}
