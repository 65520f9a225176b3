/*
 * Builds an OrderListVM by resolving seven dependencies, among them the formatter, four
 * interactors and ordersAnalytics, from the given Koin scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.orders.OrderListVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderListVmCreator : (Scope, ParametersHolder) -> OrderListVM {
    /**
     * The expression body returns the new view model directly, with each get() inferring its
     * requested type from the named parameter it fills.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = OrderListVM(
            restaurantInteractor = scope.get(),
            scheduleFormatter = scope.get(),
            historyInteractor = scope.get(),
            menuInteractor = scope.get(),
            orderInteractor = scope.get(),
            userInteractor = scope.get(),
            ordersAnalytics = scope.get(),
    )
}
