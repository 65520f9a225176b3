/*
 * Creates a YelpVM, passing it the single dependency the Koin scope resolves for its constructor
 * parameter type.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.restaurant.YelpVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object YelpVmCreator : Function2<Scope, ParametersHolder, YelpVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YelpVM = YelpVM(
        scope.get()
    )
}
