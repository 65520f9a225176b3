/*
 * Supplies the `NavDirections` for leaving the menu search screen. Checkout, upcoming-order and
 * developer targets are delegated to `RestaurantNavActions`. The dish-details target is a private
 * data class whose argument `Bundle` is assembled from its fields each time `arguments` is read.
 * The class has a private constructor and is used only through its companion.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.ResourceIds
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import java.io.Serializable

class SearchMenuFragmentDirections private constructor() {
    companion object {
        /**
         * The default of -1 is passed on unchanged as the restaurant id.
         */
        fun navActionToCheckout(restaurantId: Int = -1): NavDirections = RestaurantNavActions.toCheckoutById(restaurantId)

        fun navActionToUpcoming(
            orderId: Int,
            openUpcoming: Boolean = true,
            showNps: Boolean = false
        ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

        fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

        fun navActionMenuSearchToDishDetails(
            product: Product,
            menuId: Int,
            restaurantId: Int,
            timeZone: String,
            daysOff: Array<String>,
            productNoteMaxLength: Int,
            localId: Int = 0,
            unavailableModifiers: Array<ChoiceNode>?=null
        ): NavDirections =             NavActionMenuSearchToDishDetails(product,
                menuId,
                restaurantId,
                timeZone,
                daysOff,
                productNoteMaxLength,
                localId,
                unavailableModifiers)
    }

    /**
     * Carries the dish-details arguments until navigation reads them through `arguments`.
     */
    private data class NavActionMenuSearchToDishDetails(
        val product: Product,
        val menuId: Int,
        val restaurantId: Int,
        val timeZone: String,
        val daysOff: Array<String>,
        val productNoteMaxLength: Int,
        val localId: Int = 0,
        val unavailableModifiers: Array<ChoiceNode>? = null
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_menu_search_to_dish_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared `Product` class rather than the instance.
                // `Parcelable` wins if both interfaces apply, and the exception is raised only
                // when `arguments` is read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putSerializable("product", product as Serializable)
                } else {
                    throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key strings must match the ones the destination reads, including the
                // camelCase `timeZone` and `daysOff` keys.
                result.putInt("menu_id", this.menuId)
                result.putInt("restaurant_id", this.restaurantId)
                result.putString("timeZone", this.timeZone)
                result.putStringArray("daysOff", this.daysOff)
                result.putInt("product_note_max_length", this.productNoteMaxLength)
                result.putInt("local_id", this.localId)
                // A null `unavailableModifiers` is still written under its key, as a null array.
                result.putParcelableArray("unavailable_modifiers", this.unavailableModifiers)
                return result
            }
    }
}
