/*
 * Builds a B2BMealProgramVM by resolving its cache and meal-program interactor from the given Koin
 * scope, each looked up by the type of the constructor parameter it fills.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.wallet.b2b.B2BMealProgramVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a function object of (Scope, ParametersHolder), it fits Koin's Scope.(ParametersHolder) -> T
 * definition shape.
 */
internal object B2BMealProgramVmCreator : (Scope, ParametersHolder) -> B2BMealProgramVM {
    override fun invoke(scope: Scope, params: ParametersHolder): B2BMealProgramVM {
        return B2BMealProgramVM(
            cache = scope.get(),
            b2bMealProgramInteractor = scope.get()
        )
    }
}
