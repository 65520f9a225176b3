/*
 * Pops the back stack up to the orders list destination. That destination stays on the stack,
 * because inclusive is left unset.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.navigation.NavOptionsBuilder
import com.zenvara.client.ResourceIds

private object OrdersListNavOptions : Function1<NavOptionsBuilder, Unit> {
  override fun invoke(builder: NavOptionsBuilder) = with(builder) {
    popUpTo(ResourceIds.orders_list)
  }
}
