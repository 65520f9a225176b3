/*
 * Builds a HistoryOrderVM whose nine constructor dependencies, from context and scheduleFormatter
 * through seven interactors, all come from the given Koin scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.upcoming.HistoryOrderVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HistoryOrderVmCreator : (Scope, ParametersHolder) -> HistoryOrderVM {
    /**
     * Named arguments tie each scope.get() to one parameter, whose declared type selects the
     * definition; resolution runs in the listed order, and a missing definition makes Koin throw
     * here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = HistoryOrderVM(
            context = scope.get(),
            scheduleFormatter = scope.get(),
            historyInteractor = scope.get(),
            orderInteractor = scope.get(),
            restaurantInteractor = scope.get(),
            referralInteractor = scope.get(),
            menuInteractor = scope.get(),
            userInteractor = scope.get(),
            permissionInteractor = scope.get(),
    )
}
