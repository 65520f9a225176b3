/*
 * Builds the NavDirections objects for each navigation action that leaves the checkout screen,
 * pairing a navigation action resource id with a Bundle of arguments. Callers use only the
 * companion factory functions. The private data classes hold the argument values and turn them
 * into a Bundle when the navigation component calls getArguments. Actions without arguments use
 * ActionOnlyNavDirections, and two actions hand off to AppNavDirections.Actions. Bundle keys are
 * fixed strings that the receiving destination must read under the same names.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.AppNavDirections
import com.zenvara.client.R
import com.zenvara.client.clean.entity.menu.Product
import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.restaurant.TaxInfo
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, and everything goes through the
 * companion object.
 */
class CheckoutFragmentDirections private constructor() {
  private data class NavActionCheckoutToAnotherRestaurant(
    val id: Int,
    val resumeMenuId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_action_checkout_to_another_restaurant

    /**
     * Each call builds a new Bundle from the stored values, so the directions object can be
     * reused.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("id", this.id)
      result.putInt("resume_menu_id", this.resumeMenuId)
      return result
    }
  }

  /**
   * The defaults apply when the factory is called without arguments. For example,
   * navActionCheckoutToCustomTip() puts subtotal -1 and total 0 into the Bundle.
   */
  private data class NavActionCheckoutToCustomTip(
    val subtotal: Int = -1,
    val total: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_action_checkout_to_custom_tip

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("subtotal", this.subtotal)
      result.putInt("total", this.total)
      return result
    }
  }

  private data class NavActionCheckoutToDishDetails(
    val localId: Int,
    val product: Product,
    val menuId: Int,
    val restaurantId: Int,
    val daysOff: Array<String>,
    val productNoteMaxLength: Int,
    val unavailableModifiers: Array<ChoiceNode>? = null,
    val timeZone: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_action_checkout_to_dish_details

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("local_id", this.localId)
      // The type check happens at runtime, when getArguments runs, not when the object is built.
      // Parcelable is tested first, so a Product implementing both interfaces is stored with
      // putParcelable. If Product implements neither, navigating throws
      // UnsupportedOperationException.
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
      // The "daysOff" and "timeZone" keys are camelCase, while the others are snake_case. The
      // destination must read these exact spellings.
      result.putStringArray("daysOff", this.daysOff)
      result.putInt("product_note_max_length", this.productNoteMaxLength)
      // When no modifiers are passed, the key is still written, with a null value. The unchecked
      // cast relies on the ChoiceNode array being usable as a Parcelable array.
      result.putParcelableArray("unavailable_modifiers", this.unavailableModifiers as
          Array<out Parcelable>?)
      result.putString("timeZone", this.timeZone)
      return result
    }
  }

  private data class NavActionCheckoutToPromotions(
    val fromCheckout: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_action_checkout_to_promotions

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("from_checkout", this.fromCheckout)
      return result
    }
  }

  private data class NavActionCheckoutToRestaurantMap(
    val restaurantId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_action_checkout_to_restaurant_map

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("restaurant_id", this.restaurantId)
      return result
    }
  }

  private data class NavActionCheckoutToSplash(
    val fromCheckout: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_action_checkout_to_splash

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("from_checkout", this.fromCheckout)
      return result
    }
  }

  private data class NavActionCheckoutToTaxes(
    val taxInfo: Array<TaxInfo>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.nav_action_checkout_to_taxes

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The array is passed without a cast, so TaxInfo must be a Parcelable type for this call to
      // compile.
      result.putParcelableArray("tax_info", this.taxInfo)
      return result
    }
  }

  companion object {
    fun navActionCheckoutToAnotherRestaurant(id: Int, resumeMenuId: Int): NavDirections =
        NavActionCheckoutToAnotherRestaurant(id, resumeMenuId)

    fun navActionCheckoutToCustomTip(subtotal: Int = -1, total: Int = 0): NavDirections =
        NavActionCheckoutToCustomTip(subtotal, total)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    fun navActionCheckoutToDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_checkout_to_details)

    fun navActionCheckoutToDishDetails(
      localId: Int,
      product: Product,
      menuId: Int,
      restaurantId: Int,
      daysOff: Array<String>,
      productNoteMaxLength: Int,
      unavailableModifiers: Array<ChoiceNode>? = null,
      timeZone: String
    ): NavDirections = NavActionCheckoutToDishDetails(localId, product, menuId,
        restaurantId, daysOff, productNoteMaxLength, unavailableModifiers, timeZone)

    fun navActionCheckoutToPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_checkout_to_payment)

    fun navActionCheckoutToPromotions(fromCheckout: Boolean = true): NavDirections =
        NavActionCheckoutToPromotions(fromCheckout)

    fun navActionCheckoutToRestaurantMap(restaurantId: Int): NavDirections =
        NavActionCheckoutToRestaurantMap(restaurantId)

    fun navActionCheckoutToSpecialInstructions(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_checkout_to_special_instructions)

    fun navActionCheckoutToSplash(fromCheckout: Boolean = true): NavDirections =
        NavActionCheckoutToSplash(fromCheckout)

    fun navActionCheckoutToTaxes(taxInfo: Array<TaxInfo>): NavDirections =
        NavActionCheckoutToTaxes(taxInfo)

    /**
     * Returns the directions built by AppNavDirections.Actions, so the id and arguments for this
     * action are defined there rather than in this class.
     */
    fun navActionToCheckout(): NavDirections = AppNavDirections.Actions.navActionToCheckout()

    /**
     * orderId has no default and must always be supplied. All three values are passed through
     * unchanged.
     */
    fun navActionToUpcoming(
      openUpcoming: Boolean = true,
      orderId: Int,
      showNps: Boolean = false
    ): NavDirections =
        AppNavDirections.Actions.navActionToUpcoming(openUpcoming, orderId, showNps)
  }
}
