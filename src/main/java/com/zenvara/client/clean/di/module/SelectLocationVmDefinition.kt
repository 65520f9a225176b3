/*
 * Builds a SelectLocationVM from four dependencies that the Koin scope resolves by their inferred
 * types; the passed parameters are never read.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.onboarding.select_location.SelectLocationVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectLocationVmDefinition : Function2<Scope, ParametersHolder, SelectLocationVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectLocationVM = SelectLocationVM(scope.get(), scope.get(), scope.get(), scope.get())
}
