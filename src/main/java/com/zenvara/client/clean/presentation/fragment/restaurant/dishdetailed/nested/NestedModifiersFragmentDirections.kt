/*
 * Builds the NavDirections that lead away from the nested modifiers screen. Three of them are
 * delegated unchanged to RestaurantNavActions, and one reopens this same screen with a new set of
 * arguments. That action packs its arguments under the keys NestedModifiersFragmentArgs.fromBundle
 * reads, so the two must be changed together.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvara.client.R
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class NestedModifiersFragmentDirections private constructor() {
  companion object {
    /**
     * The default of -1 is forwarded as is; RestaurantNavActions decides how it is handled.
     */
    fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
        RestaurantNavActions.toCheckoutById(restaurantId)

    fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

    fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

    /**
     * Returns the private data class typed as NavDirections, so two directions built with equal
     * arguments compare equal.
     */
    fun navActionNestedModifiersToNestedModifiers(
      restaurantId: Int,
      menuId: Int,
      product: Product,
      parentSetId: Int,
      parentModifierId: Int,
      parentPreviousModifierId: Int,
      node: ChoiceNode?
    ): NavDirections = NavActionNestedModifiersToNestedModifiers(restaurantId, menuId, product,
        parentSetId, parentModifierId, parentPreviousModifierId, node)
  }

  private data class NavActionNestedModifiersToNestedModifiers(
    val restaurantId: Int,
    val menuId: Int,
    val product: Product,
    val parentSetId: Int,
    val parentModifierId: Int,
    val parentPreviousModifierId: Int,
    val node: ChoiceNode?
  ) : NavDirections {
    /**
     * Navigation needs this action to exist in the nav graph for the current destination, or
     * navigating with these directions fails.
     */
    override val actionId: Int = R.id.nav_action_nested_modifiers_to_nested_modifiers

    /**
     * A fresh Bundle is built on every read, using the same keys and Parcelable or Serializable
     * choice as NestedModifiersFragmentArgs.toBundle.
     */
    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putInt("restaurant_id", this.restaurantId)
        result.putInt("menu_id", this.menuId)
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("parent_set_id", this.parentSetId)
        result.putInt("parent_modifier_id", this.parentModifierId)
        result.putInt("parent_previous_modifier_id", this.parentPreviousModifierId)
        if (Parcelable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
          // A null node is still written under "node", so the receiving side's required-key check
          // passes and it gets null.
          result.putParcelable("node", this.node as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
          result.putSerializable("node", this.node as Serializable?)
        } else {
          throw UnsupportedOperationException(ChoiceNode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
