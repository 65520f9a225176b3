/*
 * Builds the navigation directions out of the restaurant details screen: a local action to the map
 * that carries the restaurant ID, and two actions passed on to AppNavDirections so callers get
 * every route from one place.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.AppNavDirections
import com.zenvara.client.R

public class RestaurantDetailsFragmentDirections private constructor() {
  private data class NavActionDetailsToMap(
    public val restaurantId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_details_to_map

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key restaurant_id has to match what the map screen reads as restaurantId from its
        // args.
        result.putInt("restaurant_id", this.restaurantId)
        return result
      }
  }

  public companion object {
    public fun navActionDetailsToMap(restaurantId: Int): NavDirections =
        NavActionDetailsToMap(restaurantId)

    public fun navActionToCheckout(): NavDirections =
        AppNavDirections.Actions.actionToCheckout()

    /**
     * Because orderId has no default, callers that skip openUpcoming must pass orderId by name.
     */
    public fun navActionToUpcoming(
      openUpcoming: Boolean = true,
      orderId: Int,
      showNps: Boolean = false,
    ): NavDirections = AppNavDirections.Actions.actionToUpcoming(openUpcoming,
        orderId, showNps)
  }
}
