/*
 * Navigation options hook that sets popUpTo to the orders list destination, so entries above it
 * are popped while that destination stays.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import androidx.navigation.NavOptionsBuilder
import com.zenvara.client.R

internal object UpcomingFragmentOrdersListOptions : Function1<NavOptionsBuilder, Unit> {

    override operator fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo = R.id.orders_list
    }
}
