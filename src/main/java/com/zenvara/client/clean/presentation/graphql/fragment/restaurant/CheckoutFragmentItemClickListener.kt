/*
 * Opens the dish details screen for a tapped checkout row. It combines the row's ids with the menu
 * and restaurant ids from the Order, and with the Restaurant's day-offs, note length limit and
 * time-zone offset. Both objects are captured when the listener is constructed.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.navigation.fragment.findNavController
import com.zenvara.client.adapters.graphql.checkout.CheckoutAdapter
import com.zenvara.client.clean.entity.menu.Product
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.restaurant.Restaurant
// Aliased so the extension is not shadowed by NavController's own navigate member
import com.zenvara.client.core.ext.navigateSafely as navigateExt

class CheckoutFragmentItemClickListener(
    private val fragment: CheckoutFragment,
    private val order: Order,
    private val restaurant: Restaurant
) : CheckoutAdapter.OnItemClickListener {

    /**
     * localId is passed through unchanged, while id is first turned into a Product with
     * Product.fromId.
     */
    override fun onItemClick(localId: Int, id: Int) {
        with(fragment) {
            findNavController().navigateExt(
                CheckoutFragmentDirections.navActionCheckoutToDishDetails(
                    localId,
                    Product.fromId(id),
                    order.menuId,
                    order.restaurantId,
                    restaurant.dayOffs.toTypedArray(),
                    restaurant.productNoteMaxLength,
                    tzOffset = restaurant.tzOffset
                )
            )
        }
    }

}
