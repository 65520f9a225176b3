/*
 * Builds the navigation actions that leave the menu screen. Each companion function wraps its
 * arguments in a NavDirections object for the Navigation component. Actions that carry values use
 * a private data class holding those values and an action id from ResourceIds. Its arguments
 * getter packs the values into a new Bundle on every read, under string keys the destination has
 * to read back. The search action carries no values and uses ActionOnlyNavDirections, while the
 * developer, checkout and upcoming routes are handed to RestaurantNavActions.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.ResourceIds
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.features.restaurant.models.RestaurantInfoBundle
import java.io.Serializable

class MenuFragmentDirections private constructor() {
  companion object {
    /**
     * The url array is sent under the "urls" key and position under the "position" key. Position
     * defaults to 0 when the caller leaves it out.
     */
    fun navActionMenuToCovers(
      urls: Array<String>,
      position: Int = 0
    ): NavDirections = NavActionMenuToCovers(urls, position)

    /**
     * @param localId normally has default value = 0
     * but can be > 0
     */
    fun navActionMenuToDishDetails(
      product: Product,
      menuId: Int,
      restaurantId: Int,
      timeZone: String,
      daysOff: Array<String>,
      productNoteMaxLength: Int,
      localId: Int = 0,
      unavailableModifiers: Array<ChoiceNode>? = null
    ): NavDirections = NavActionMenuToDishDetails(product, menuId, restaurantId,
        timeZone, daysOff, productNoteMaxLength, localId,
        unavailableModifiers)

    fun navActionMenuToRestInfo(bundle: RestaurantInfoBundle): NavDirections =
        NavActionMenuToRestInfo(bundle)

    fun navActionMenuToSearch(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_menu_to_search)

    fun navActionMenuToSelector(restaurantId: Int, timeZone: String):
        NavDirections = NavActionMenuToSelector(restaurantId, timeZone)

    fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()
    /**
     * When no restaurant id is given, the default of -1 is passed unchanged to
     * RestaurantNavActions.toCheckoutById.
     */
    fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
        RestaurantNavActions.toCheckoutById(restaurantId)

    fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false
    ): NavDirections =
        RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)
  }

  private data class NavActionMenuToCovers(
    val urls: Array<out String>,
    val position: Int = 0
  ) : NavDirections {
    /**
     * The action id is fixed per instance, but the arguments below are rebuilt from the stored
     * fields each time they are read.
     */
    override val actionId: Int = ResourceIds.nav_action_menu_to_covers

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("urls", this.urls)
        result.putInt("position", this.position)
        return result
      }
  }

  private data class NavActionMenuToDishDetails(
    val product: Product,
    val menuId: Int,
    val restaurantId: Int,
    val timeZone: String,
    val daysOff: Array<out String>,
    val productNoteMaxLength: Int,
    val localId: Int = 0,
    val unavailableModifiers: Array<out ChoiceNode>? = null
  ) : NavDirections {
    override val actionId: Int = ResourceIds.nav_action_menu_to_dish_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the static Product class, so every product takes the same branch.
        // Parcelable wins when Product implements both interfaces and Serializable is the
        // fallback. With neither, the getter throws only when navigation asks for the arguments,
        // not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putInt("menu_id", this.menuId)
        result.putInt("restaurant_id", this.restaurantId)
        result.putString("timeZone", this.timeZone)
        result.putInt("local_id", this.localId)
        result.putStringArray("daysOff", this.daysOff)
        result.putInt("product_note_max_length", this.productNoteMaxLength)
        // A null unavailableModifiers is still written, so the key is present on the receiving
        // side but holds null.
        result.putParcelableArray("unavailable_modifiers",
            this.unavailableModifiers)
        return result
      }
  }

  private data class NavActionMenuToRestInfo(
    val bundle: RestaurantInfoBundle
  ) : NavDirections {
    override val actionId: Int = ResourceIds.nav_action_menu_to_rest_info

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This uses the same Parcelable-then-Serializable choice as the dish action, applied to
        // RestaurantInfoBundle, the only value this action carries.
        if (Parcelable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(RestaurantInfoBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  private data class NavActionMenuToSelector(
    val restaurantId: Int,
    val timeZone: String
  ) : NavDirections {
    override val actionId: Int = ResourceIds.nav_action_menu_to_selector

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The restaurant_id and timeZone keys are the same ones the dish details action uses for
        // these two values.
        result.putInt("restaurant_id", this.restaurantId)
        result.putString("timeZone", this.timeZone)
        return result
      }
  }
}
