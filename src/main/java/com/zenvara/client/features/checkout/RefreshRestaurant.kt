/*
 * Forces a server reload of the current checkout order's restaurant, and does nothing when the
 * order or its restaurant id is null.
 */
package com.zenvara.client.features.checkout

private class RefreshRestaurant(
    private val fragment: CheckoutFragment
) : () -> Unit {
    override fun invoke() {
        fragment.checkoutVM.order?.restaurantId?.let { restaurantId ->
            fragment.restaurantVM.getRestaurant(
                id = restaurantId,
                forceServer = true,
            )
        }
    }
}
