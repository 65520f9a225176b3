/*
 * Builds the navigation actions that leave the dish details screen. Each companion factory returns
 * a NavDirections whose actionId names a graph action and whose arguments Bundle carries values
 * under fixed string keys such as "restaurant_id". Those keys must match the argument names the
 * destination reads. Three actions are built by private data classes here, and the developer,
 * upcoming-order and checkout actions are delegated to RestaurantNavActions. The private
 * constructor means the class is used only through its companion.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvara.client.R
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import java.io.Serializable

class DishDetailsFragmentDirections private constructor() {
  /**
   * Carries the instruction screen's inputs. Being a data class, two directions with equal fields
   * compare equal.
   */
  private data class NavActionDishDetailsToDishInstruction(
    val restaurantId: Int,
    val positionId: Int,
    val comment: String?,
    val maxLength: Int,
    val isPopular: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_dish_details_to_dish_instruction

    /**
     * A new Bundle is built on every read. A null comment is stored as a null String under
     * "comment".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("restaurant_id", this.restaurantId)
        result.putInt("position_id", this.positionId)
        result.putString("comment", this.comment)
        result.putInt("max_length", this.maxLength)
        result.putBoolean("is_popular", this.isPopular)
        return result
      }
  }

  /**
   * Carries the product and the parent set and modifier ids that the nested modifiers screen
   * needs, plus an optional choice node.
   */
  private data class NavActionDishDetailsToNestedModifiers(
    val restaurantId: Int,
    val menuId: Int,
    val product: Product,
    val parentSetId: Int,
    val parentModifierId: Int,
    val parentPreviousModifierId: Int,
    val node: ChoiceNode?
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_dish_details_to_nested_modifiers

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("restaurant_id", this.restaurantId)
        result.putInt("menu_id", this.menuId)
        // The Bundle method is picked at runtime by checking which interface Product implements.
        // Parcelable is checked first, so a type implementing both goes in as Parcelable. If it
        // implements neither, the exception is thrown when arguments is read, not when the
        // direction is created.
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
        // This is the same check for ChoiceNode. The nullable casts let a null node be stored as a
        // null value under "node".
        if (Parcelable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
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

  /**
   * Carries only the schedule text that ProductScheduleFragment displays.
   */
  private data class NavActionDishDetailsToProductSchedule(
    val schedule: String
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_dish_details_to_product_schedule

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("schedule", this.schedule)
        return result
      }
  }

  companion object {
    fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

    /**
     * By default openUpcoming is true and showNps is false, so callers passing only orderId get
     * those values.
     */
    fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

    fun navActionDishDetailsToDishInstruction(
      restaurantId: Int,
      positionId: Int,
      comment: String?,
      maxLength: Int,
      isPopular: Boolean
    ): NavDirections = NavActionDishDetailsToDishInstruction(restaurantId, positionId, comment,
        maxLength, isPopular)

    /**
     * When no restaurantId is given, -1 is passed on to RestaurantNavActions.toCheckoutById.
     */
    fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
        RestaurantNavActions.toCheckoutById(restaurantId)

    fun navActionDishDetailsToNestedModifiers(
      restaurantId: Int,
      menuId: Int,
      product: Product,
      parentSetId: Int,
      parentModifierId: Int,
      parentPreviousModifierId: Int,
      node: ChoiceNode?
    ): NavDirections = NavActionDishDetailsToNestedModifiers(restaurantId, menuId, product,
        parentSetId, parentModifierId, parentPreviousModifierId, node)

    fun navActionDishDetailsToProductSchedule(schedule: String): NavDirections =
        NavActionDishDetailsToProductSchedule(schedule)
  }
}
