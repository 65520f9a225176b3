/*
 * Creates a LoginByPasswordVM whose single constructor argument is resolved from the Koin scope by
 * its declared parameter type at each call.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.login.LoginByPasswordVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginByPasswordVmCreator : Function2<Scope, ParametersHolder, LoginByPasswordVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginByPasswordVM = LoginByPasswordVM(
        scope.get()
    )
}
