/*
 * Builds the navigation actions that leave the orders list, for a restaurant, an upcoming order or
 * a completed order. As in the other directions classes, instances are blocked, and the companion
 * factories return private data classes. Each of these data classes rebuilds its arguments Bundle
 * from its fields on every read.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavDirections
import com.zenvara.client.R

class OrdersListFragmentDirections private constructor() {
  /**
   * resumeMenuId is always written, even when left at -1, so the destination always finds
   * "resume_menu_id".
   */
  private data class NavActionOrdersListToRestaurant(
    val id: Int,
    val resumeMenuId: Int = -1,
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_orders_list_to_restaurant

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putInt("resume_menu_id", this.resumeMenuId)
        return result
      }
  }

  private data class NavActionOrdersListToUpcomingOrder(
    val orderId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_orders_list_to_upcoming_order

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("order_id", this.orderId)
        return result
      }
  }

  private data class NavActionOrdersListToCompletedOrder(
    val id: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_orders_list_to_completed_order

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The completed-order action passes its order under "id", while the upcoming-order action
        // uses "order_id", so the two destinations read different keys.
        result.putInt("id", this.id)
        return result
      }
  }

  companion object {
    /**
     * The default matches the data class's own default. For example,
     * navActionOrdersListToRestaurant(7) yields id=7 and resume_menu_id=-1.
     */
    fun navActionOrdersListToRestaurant(id: Int, resumeMenuId: Int = -1):
        NavDirections = NavActionOrdersListToRestaurant(id, resumeMenuId)

    fun navActionOrdersListToUpcomingOrder(orderId: Int): NavDirections =
        NavActionOrdersListToUpcomingOrder(orderId)

    fun navActionOrdersListToCompletedOrder(id: Int): NavDirections =
        NavActionOrdersListToCompletedOrder(id)

    fun navActionDeveloper(): NavDirections = DeveloperNavDirections.developerAction()
  }
}
