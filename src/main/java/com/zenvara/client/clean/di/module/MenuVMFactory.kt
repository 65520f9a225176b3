/*
 * Builds a MenuVM for Koin from six collaborators resolved from the requesting scope: menu,
 * restaurant, order and user interactors, menu analytics and a schedule formatter.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.features.menu.MenuAnalytics


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuVMFactory : Function2<Scope, ParametersHolder, MenuVM> {

    /**
     * Kotlin evaluates these arguments left to right, so the lookups run in the listed order. The
     * first type without a definition stops construction with a Koin resolution error.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        MenuVM(
            p1.get<MenuInteractor>(),
            p1.get<RestaurantInteractor>(),
            p1.get<OrderInteractor>(),
            p1.get<UserInteractor>(),
            p1.get<MenuAnalytics>(),
            p1.get<ScheduleFormatter>()
        )
}
