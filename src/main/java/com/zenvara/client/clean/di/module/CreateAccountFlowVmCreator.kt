/*
 * Creates a CreateAccountFlowVM from two dependencies pulled from the Koin scope; each get()
 * infers the wanted type from the constructor parameter it fills.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateAccountFlowVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateAccountFlowVmCreator : Function2<Scope, ParametersHolder, CreateAccountFlowVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateAccountFlowVM = CreateAccountFlowVM(
        scope.get(),
        scope.get()
    )
}
