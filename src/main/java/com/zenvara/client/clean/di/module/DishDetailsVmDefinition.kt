/*
 * Constructs a DishDetailsVM from nine scope lookups and never reads the passed parameters.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.DishDetailsVM
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors.DishDetailsInteractor
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DishDetailsVmDefinition : Function2<Scope, ParametersHolder, DishDetailsVM> {
    /**
     * The fifth argument is pinned to DishDetailsInteractor and the eighth to ScheduleFormatter;
     * the other seven types are inferred from the constructor, and any type missing from the scope
     * makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DishDetailsVM = DishDetailsVM(scope.get(), scope.get(), scope.get(), scope.get(), scope.get<DishDetailsInteractor>(), scope.get(), scope.get(), scope.get<ScheduleFormatter>(), scope.get())
}
