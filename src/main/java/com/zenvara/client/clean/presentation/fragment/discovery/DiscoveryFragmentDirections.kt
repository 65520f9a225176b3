/*
 * Builds the navigation requests that leave the discovery screen, each as a NavDirections object
 * pairing an action id with an argument Bundle. Callers use only the companion factories: actions
 * without arguments become ActionOnlyNavDirections, actions with arguments become one of the
 * private data classes, and the checkout, upcoming and developer routes are delegated to
 * NavActions. Each data class builds its Bundle on demand from its fields, so the destination must
 * read the same string keys written here.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.NavActions
import com.zenvara.client.R
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.discovery.RestaurantItem
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class DiscoveryFragmentDirections private constructor() {
  public companion object {
    public fun navActionDiscoveryToAbout(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_discovery_to_about)

    public fun navActionDiscoveryToDietaryPrefs(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_discovery_to_dietary_prefs)

    public fun navActionDiscoveryToFilters(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_discovery_to_filters)

    /**
     * The defaults give order_id 0 with both flags false; navActionToUpcoming further down
     * defaults openUpcoming to true instead.
     */
    public fun navActionDiscoveryToOrders(
      openUpcoming: Boolean = false,
      orderId: Int = 0,
      showNps: Boolean = false,
    ): NavDirections = NavActionDiscoveryToOrders(openUpcoming, orderId, showNps)

    public fun navActionDiscoveryToPayment(openMealProgram: Boolean = false): NavDirections =
        NavActionDiscoveryToPayment(openMealProgram)

    public fun navActionDiscoveryToPromotions(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_discovery_to_promotions)

    /**
     * Every string defaults to "", so the referral Bundle always holds non-null strings under all
     * five keys.
     */
    public fun navActionDiscoveryToReferral(
      text: String = "",
      title: String = "",
      code: String = "",
      subject: String = "",
      message: String = "",
    ): NavDirections = NavActionDiscoveryToReferral(text, title, code, subject, message)

    /**
     * Only the action id separates this factory from navActionDiscoveryToRestaurantOld; the
     * arguments and their Bundle keys are the same.
     */
    public fun navActionDiscoveryToRestaurant(
      id: Int = 0,
      slug: String? = null,
      code: String? = null,
      restaurant: RestaurantItem? = null,
      coverImageDimens: String? = null,
      coverAdaptiveDimens: String? = null,
    ): NavDirections = NavActionDiscoveryToRestaurant(id, slug, code, restaurant, coverImageDimens,
        coverAdaptiveDimens)

    public fun navActionDiscoveryToRestaurantOld(
      id: Int = 0,
      slug: String? = null,
      code: String? = null,
      restaurant: RestaurantItem? = null,
      coverImageDimens: String? = null,
      coverAdaptiveDimens: String? = null,
    ): NavDirections = NavActionDiscoveryToRestaurantOld(id, slug, code, restaurant,
        coverImageDimens, coverAdaptiveDimens)

    public fun navActionDiscoveryToSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_discovery_to_search)

    /**
     * isEdit and authType have no default, so callers must always pass them.
     */
    public fun navActionDiscoveryToSettings(isEdit: Boolean): NavDirections =
        NavActionDiscoveryToSettings(isEdit)

    public fun navActionDiscoveryToSplash(authType: AuthType): NavDirections =
        NavActionDiscoveryToSplash(authType)

    /**
     * Unlike the discovery-specific factories, this one passes its arguments to NavActions, and
     * the action id comes from there; id is required while toCheckout defaults to true.
     */
    public fun navActionToCheckout(
      id: Int,
      toCheckout: Boolean = true,
      onlyCheckout: Boolean = false,
      slug: String? = null,
      code: String? = null,
      restaurant: RestaurantItem? = null,
      coverImageDimens: String? = null,
      coverAdaptiveDimens: String? = null,
    ): NavDirections = NavActions.navActionToCheckoutDetails(id, toCheckout,
        onlyCheckout, slug, code, restaurant, coverImageDimens, coverAdaptiveDimens)

    public fun navActionToCheckoutOld(
      id: Int,
      toCheckout: Boolean = true,
      onlyCheckout: Boolean = false,
    ): NavDirections = NavActions.navActionToCheckoutOld(id, toCheckout,
        onlyCheckout)

    /**
     * orderId is required here, whereas navActionDiscoveryToOrders defaults it to 0.
     */
    public fun navActionToUpcoming(
      orderId: Int,
      openUpcoming: Boolean = true,
      showNps: Boolean = false,
    ): NavDirections = NavActions.navActionToUpcoming(orderId, openUpcoming,
        showNps)

    public fun navActionDeveloper(): NavDirections =
        NavActions.toDeveloper()

    /**
     * Carries no arguments, so the destination gets only the action id.
     */
    public fun navSelectLocation(): NavDirections = ActionOnlyNavDirections(R.id.nav_select_location)
  }

  /**
   * Being a data class, two instances with equal fields are equal and hash alike.
   */
  private data class NavActionDiscoveryToOrders(
    public val openUpcoming: Boolean = false,
    public val orderId: Int = 0,
    public val showNps: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_discovery_to_orders


    /**
     * A new Bundle is built on each read, so changes to a returned Bundle never reach this object
     * or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("open_upcoming", this.openUpcoming)
        result.putInt("order_id", this.orderId)
        result.putBoolean("show_nps", this.showNps)
        return result
      }
  }

  /**
   * A single flag, written under the key open_meal_program.
   */
  private data class NavActionDiscoveryToPayment(
    public val openMealProgram: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_discovery_to_payment


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("open_meal_program", this.openMealProgram)
        return result
      }
  }

  private data class NavActionDiscoveryToReferral(
    public val text: String = "",
    public val title: String = "",
    public val code: String = "",
    public val subject: String = "",
    public val message: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_discovery_to_referral


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("text", this.text)
        result.putString("title", this.title)
        result.putString("code", this.code)
        result.putString("subject", this.subject)
        result.putString("message", this.message)
        return result
      }
  }

  /**
   * Fields mirror the factory parameters; every field except id may be null.
   */
  private data class NavActionDiscoveryToRestaurant(
    public val id: Int = 0,
    public val slug: String? = null,
    public val code: String? = null,
    public val restaurant: RestaurantItem? = null,
    public val coverImageDimens: String? = null,
    public val coverAdaptiveDimens: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_discovery_to_restaurant


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putString("slug", this.slug)
        result.putString("code", this.code)
        // The branch is picked from RestaurantItem's declared type, not from the value, so a null
        // restaurant still goes through the cast and is stored as a null entry under "restaurant".
        if (Parcelable::class.java.isAssignableFrom(RestaurantItem::class.java)) {
          result.putParcelable("restaurant", this.restaurant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantItem::class.java)) {
          result.putSerializable("restaurant", this.restaurant as Serializable?)
        }
        // Null dimension strings are stored as null entries, so the keys are present even when
        // unset.
        result.putString("cover_image_dimens", this.coverImageDimens)
        result.putString("cover_adaptive_dimens", this.coverAdaptiveDimens)
        return result
      }
  }

  /**
   * Same fields and Bundle layout as NavActionDiscoveryToRestaurant; only actionId differs.
   */
  private data class NavActionDiscoveryToRestaurantOld(
    public val id: Int = 0,
    public val slug: String? = null,
    public val code: String? = null,
    public val restaurant: RestaurantItem? = null,
    public val coverImageDimens: String? = null,
    public val coverAdaptiveDimens: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_discovery_to_restaurant_old


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putString("slug", this.slug)
        result.putString("code", this.code)
        // As in the other restaurant action, the Parcelable path wins when the type has both
        // interfaces, and with neither, "restaurant" is left out with no error.
        if (Parcelable::class.java.isAssignableFrom(RestaurantItem::class.java)) {
          result.putParcelable("restaurant", this.restaurant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantItem::class.java)) {
          result.putSerializable("restaurant", this.restaurant as Serializable?)
        }
        result.putString("cover_image_dimens", this.coverImageDimens)
        result.putString("cover_adaptive_dimens", this.coverAdaptiveDimens)
        return result
      }
  }

  /**
   * Writes isEdit under is_edit; the value is required, so the key is always set.
   */
  private data class NavActionDiscoveryToSettings(
    public val isEdit: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_discovery_to_settings


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("is_edit", this.isEdit)
        return result
      }
  }

  /**
   * authType is non-nullable, so both casts below are non-null and the Bundle always gets an
   * "authType" entry when a branch matches.
   */
  private data class NavActionDiscoveryToSplash(
    public val authType: AuthType,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_discovery_to_splash


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Java enums implement Serializable, so an enum AuthType takes the putSerializable branch
        // unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
          result.putParcelable("authType", this.authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
          result.putSerializable("authType", this.authType as Serializable)
        } else {
          // The throw happens when arguments is read, not when the object is built, so
          // navActionDiscoveryToSplash succeeds and the failure shows up only when navigation
          // reads the Bundle.
          throw UnsupportedOperationException(AuthType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
