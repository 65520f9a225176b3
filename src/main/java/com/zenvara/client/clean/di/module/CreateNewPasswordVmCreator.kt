/*
 * Supplies a CreateNewPasswordVM with its single dependency taken from the Koin scope, so an
 * unbound dependency type fails only when this view model is requested.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateNewPasswordVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateNewPasswordVmCreator : Function2<Scope, ParametersHolder, CreateNewPasswordVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateNewPasswordVM = CreateNewPasswordVM(
        scope.get()
    )
}
