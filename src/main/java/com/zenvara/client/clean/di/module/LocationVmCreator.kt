/*
 * Builds a LocationVM from three dependencies found in the Koin scope; a missing binding for any
 * of them makes Koin throw at creation.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.LocationVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationVmCreator : Function2<Scope, ParametersHolder, LocationVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationVM = LocationVM(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
