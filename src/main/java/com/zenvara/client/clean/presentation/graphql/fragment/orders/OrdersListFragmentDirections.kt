/*
 * Builds navigation directions from the orders list to the restaurant, completed-order and
 * upcoming-order screens. Each private data class pairs a fixed action id with a freshly built
 * Bundle. The bundle keys must match what each destination reads. For example, the completed-order
 * direction writes "id", which OrderCompletedFragmentArgs.fromBundle requires.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.R

class OrdersListFragmentDirections private constructor() {

  companion object {

    /**
     * When a caller omits resumeMenuId, it is still written to the bundle, so the destination
     * receives -1.
     */
    fun navActionOrdersListToRestaurant(id: Int, resumeMenuId: Int = -1): NavDirections =
      NavActionOrdersListToRestaurant(id, resumeMenuId)

    fun navActionOrdersListToCompletedOrder(id: Int): NavDirections =
      NavActionOrdersListToCompletedOrder(id)

    fun navActionOrdersListToUpcomingOrder(orderId: Int): NavDirections =
      NavActionOrdersListToUpcomingOrder(orderId)
  }

  private data class NavActionOrdersListToCompletedOrder(
    val id: Int
  ) : NavDirections {

    override val actionId: Int
      get() = R.id.nav_action_orders_list_to_completed_order

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          // This key must stay "id", because OrderCompletedFragmentArgs.fromBundle throws if the
          // key is absent.
          putInt("id", this@NavActionOrdersListToCompletedOrder.id)
        }
      }
  }

  private data class NavActionOrdersListToRestaurant(
    val id: Int,
    val resumeMenuId: Int = -1
  ) : NavDirections {

    override val actionId: Int
      get() = R.id.nav_action_orders_list_to_restaurant

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putInt("id", this@NavActionOrdersListToRestaurant.id)
          // Always written, so the restaurant screen can tell an explicit menu id from the default
          // -1.
          putInt("resume_menu_id", this@NavActionOrdersListToRestaurant.resumeMenuId)
        }
      }
  }

  private data class NavActionOrdersListToUpcomingOrder(
    val orderId: Int
  ) : NavDirections {

    override val actionId: Int
      get() = R.id.nav_action_orders_list_to_upcoming_order

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          // This destination reads "order_id" rather than "id", unlike the completed-order and
          // restaurant directions.
          putInt("order_id", this@NavActionOrdersListToUpcomingOrder.orderId)
        }
      }
  }
}
