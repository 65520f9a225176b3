/*
 * Builds a MenuScreenVM from eight scope lookups and does not read the passed parameters.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.features.menu.MenuScreenVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuScreenVmDefinition : Function2<Scope, ParametersHolder, MenuScreenVM> {
    /**
     * The third argument is pinned to RestaurantInteractor and the seventh to ScheduleFormatter;
     * the other six types come from the constructor's parameter types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenuScreenVM = MenuScreenVM(scope.get(), scope.get(), scope.get<RestaurantInteractor>(), scope.get(), scope.get(), scope.get(), scope.get<ScheduleFormatter>(), scope.get())
}
