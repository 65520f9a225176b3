/*
 * Builds an OrderVM from the given Koin scope, resolving the three interactors plus the
 * dispatchers and reviewManager arguments by the types of their constructor parameters.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderVmCreator : (Scope, ParametersHolder) -> OrderVM {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderVM {
        // Any dependency lacking a definition in the scope makes Koin throw before the view model
        // exists.
        return OrderVM(
                orderInteractor = scope.get(),
                userInteractor = scope.get(),
                restaurantInteractor = scope.get(),
                dispatchers = scope.get(),
                reviewManager = scope.get(),
        )
    }
}
