/*
 * Maps a retry tag string to the matching call: reloading checkout data, resending the order at
 * most once, or fetching payment methods; unknown tags are ignored.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Retries the request identified by the given error tag.
 */
internal class PlaceOrderTagHandler(
    private val fragment: CheckoutFragment,
) : (String) -> Unit {
    override fun invoke(tag: String) {
        when (tag) {
            "preCheckOrder" -> {
                fragment.initialLoad()
            }

            "placeOrder" -> {
                // getAndSet leaves the flag true; the order is resent only if it was still false.
                if (!fragment.placeOrderConsumed.getAndSet(true)) {
                    // The amounts come from the adapter's preCheckInfo, and when it is null every
                    // amount is 0.
                    fragment.checkoutVM.placeOrder(
                        order = fragment.adapter.order,
                        total = fragment.adapter.preCheckInfo?.total ?: 0,
                        subTotal = fragment.adapter.preCheckInfo?.subtotal ?: 0,
                        taxTotal =
                            fragment.adapter.preCheckInfo?.taxesInfo?.sumOf {
                                // The tax total is the sum of every taxesInfo price, so prices 120
                                // and 30 give 150.
                                it.price
                            } ?: 0,
                        tipTotal = fragment.adapter.preCheckInfo?.tips ?: 0,
                        discountTotal =
                            fragment.adapter.preCheckInfo?.discounts?.sumOf {
                                // A discount whose value is null counts as 0 in the sum.
                                it.value ?: 0
                            } ?: 0,
                        allergiesInstructions = fragment.allergyString,
                    )
                }
            }

            "getPaymentMethod" -> {
                fragment.checkoutVM.getPaymentMethods()
            }
        }
    }
}
